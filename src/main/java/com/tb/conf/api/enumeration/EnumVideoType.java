/*
 * Lists video source kinds by codes -1 to 4; getEnumCode and value convert between code and
 * constant, and unknown input on either side ends at VDT_UNKNOW or -1.
 */
package com.tb.conf.api.enumeration;

public enum EnumVideoType {			  
	VDT_UNKNOW(-1),
	VDT_USB(0),
	VDT_HIKCARD(1),
	VDT_DUALSTREAM(2),
	VDT_VIRTUAL(3),
	VDT_VIDEOSURVEILLANCE(4);
	
	private int mVideoType;
	EnumVideoType(int mVideoType) {
		this.mVideoType = mVideoType;
	}

	/**
	 * No case matches -1, so it and every other unlisted code reach the default and become
	 * VDT_UNKNOW.
	 */
	public static EnumVideoType getEnumCode(int type) {
		EnumVideoType myEnum;
		switch (type) {
		case 0: myEnum = VDT_USB; break;
		case 1: myEnum = VDT_HIKCARD; break;
		case 2: myEnum = VDT_DUALSTREAM; break;
		case 3: myEnum = VDT_VIRTUAL; break;
		case 4: myEnum = VDT_VIDEOSURVEILLANCE; break;
		default:
			myEnum = VDT_UNKNOW;
		}
		return myEnum;
	}	
	
	/**
	 * Starts at -1 so VDT_UNKNOW, which has no case, returns -1 through the default:
	 * value(getEnumCode(4)) is 4 and value(getEnumCode(9)) is -1. A null argument throws
	 * NullPointerException at the switch.
	 */
	public static int value(EnumVideoType type) {
		int value = -1;
		switch (type) {
		case VDT_USB: value = 0; break;
		case VDT_HIKCARD: value = 1; break;
		case VDT_DUALSTREAM: value = 2; break;
		case VDT_VIRTUAL: value = 3; break;
		case VDT_VIDEOSURVEILLANCE: value = 4; break;
		default:
			break;
		}
		return value;		
	}
	
}
