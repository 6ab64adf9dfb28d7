package com.tb.conf.api.struct.video;

// 视频窗口属性
public class VideoWndProperty
{
	public short uid;			// 用户ID
	public int nChannelId;		// 视频通道ID
	public int nPos;			// 位置
}
