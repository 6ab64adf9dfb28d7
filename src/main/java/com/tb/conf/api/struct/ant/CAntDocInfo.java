package com.tb.conf.api.struct.ant;

// 文档信息（由会议引擎填充）
public class CAntDocInfo
{
}
