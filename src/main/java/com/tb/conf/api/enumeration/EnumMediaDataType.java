/*
 * Converts media data type codes 0 to 2 to constants with getEnumCode and back to ints with value.
 */
package com.tb.conf.api.enumeration;

public enum EnumMediaDataType {
	
	MediaDatatype_None(0),
	MediaDatatype_Video(1),
	MediaDatatype_AS(2);
	
	private int mVideoType;	
	EnumMediaDataType(int mVideoType) {
		this.mVideoType = mVideoType;
	}
	
	/**
	 * Codes outside 0 to 2 become MediaDatatype_None, so value(getEnumCode(7)) gives 0, not 7.
	 */
	public static EnumMediaDataType getEnumCode(int type) {
		EnumMediaDataType myEnum;
		switch (type) {
		case 0: myEnum = MediaDatatype_None; break;
		case 1: myEnum = MediaDatatype_Video; break;
		case 2: myEnum = MediaDatatype_AS; break;
		default:
			myEnum = MediaDatatype_None;
		}
		return myEnum;
	}
	
	/**
	 * The result comes from this switch, not from the mVideoType field; a null argument throws
	 * NullPointerException at the switch.
	 */
	public static int value(EnumMediaDataType myEnum) {
		int bitRate = 0;
    	switch(myEnum) {
    	case MediaDatatype_None: bitRate = 0; break;
		case MediaDatatype_Video: bitRate = 1; break;
    	case MediaDatatype_AS: bitRate = 2; break;
    	}
    	return bitRate;
	}
	
}
