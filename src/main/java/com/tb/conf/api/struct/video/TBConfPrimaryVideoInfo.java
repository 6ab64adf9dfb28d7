package com.tb.conf.api.struct.video;

// 会议主视频信息（由会议引擎填充）
public class TBConfPrimaryVideoInfo
{
}
