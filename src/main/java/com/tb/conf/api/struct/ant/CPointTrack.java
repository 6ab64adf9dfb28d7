package com.tb.conf.api.struct.ant;

// 笔迹轨迹点（1440 dpi 坐标）
public class CPointTrack
{
	public int x;
	public int y;
}
