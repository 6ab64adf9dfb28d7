/*
 * Names five video bitrate choices by codes 1 to 5, and getEnumCode turns a code back into a
 * constant.
 */
package com.tb.conf.api.enumeration;

public enum EnumVideoBitrate {
	
	VideoBitrate_128(1),
	VideoBitrate_256(2),
	VideoBitrate_512(3),
	VideoBitrate_1M(4),
	VideoBitrate_2M(5);	
	private int mVideoBitrate;
	EnumVideoBitrate(int mVideoBitrate) {
		this.mVideoBitrate = mVideoBitrate;
	}
	
	
	/**
	 * No constant has code 0; 0 and any value outside 1 to 5 fall back to VideoBitrate_128, the
	 * code-1 entry.
	 */
	public static EnumVideoBitrate getEnumCode(int type) {
		EnumVideoBitrate myEnum;
		switch (type) {
		case 1: myEnum = VideoBitrate_128; break;
		case 2: myEnum = VideoBitrate_256; break;
		case 3: myEnum = VideoBitrate_512; break;
		case 4: myEnum = VideoBitrate_1M; break;
		case 5: myEnum = VideoBitrate_2M; break;
		default:
			myEnum = VideoBitrate_128;
		}
		return myEnum;
	}	
	
}
