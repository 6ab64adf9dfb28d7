/*
 * Tells normal packing (code 0) from RTP packing (code 1).
 */
package com.tb.conf.api.enumeration;

public enum EnumPackType {
	
	Pack_Nomal(0),
	Pack_Rtp(1);	
	private int mPackType;
	EnumPackType(int mPackType) {
		this.mPackType = mPackType;
	}
	
	/**
	 * Any code other than 0 or 1, such as 2 or -1, maps to Pack_Nomal.
	 */
	public static EnumPackType getEnumCode(int type) {
		EnumPackType myEnum = null;
		switch (type) {
		case 0: myEnum = Pack_Nomal; break;
		case 1: myEnum = Pack_Rtp; break;
		default:
			myEnum = Pack_Nomal;
		}
		return myEnum;
	}	
}
