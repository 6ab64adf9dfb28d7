/*
 * Mutable header record with no behavior; fields start at zero or false until assigned.
 */
package com.tb.conf.api.struct.video;

public class CPackHeader {
	public int type_E;
	public int type_P;

	public int Width;
	public int Height;

	public boolean bIsKeyFrame;
	public long sampleStartTime;
	public long sampleEndTime;

	public int packCount;
	public int dataSize;
}
