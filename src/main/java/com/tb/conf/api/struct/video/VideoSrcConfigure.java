/*
 * Mutable settings record whose defaults are user-fed data at 320 by 240.
 */
package com.tb.conf.api.struct.video;

public class VideoSrcConfigure {
	public boolean bDataFeedByUser = true;
	public int UserDataCS = 2;
	public int nWidth = 320;
	public int nHeight = 240;
}
