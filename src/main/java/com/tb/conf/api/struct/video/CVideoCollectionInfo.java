package com.tb.conf.api.struct.video;

// 视频集合项信息（由会议引擎填充）
public class CVideoCollectionInfo
{
}
