package com.tb.conf.api.struct;

// 尺寸（由会议引擎填充）
public class tbSize
{
}
