/*
 * Lists the kinds of conference client endpoint and maps the integer codes 0 to 9 onto them
 * through getEnumCode; each constant keeps its own code in mClientType.
 */
package com.tb.conf.api.enumeration;

public enum EnumConferenceClientType {
	
	TBCCT_UNKOWN(0),
	TBCCT_WINDOWS(1),
	TBCCT_LINUX(2),
	TBCCT_ANDROID(3),
	TBCCT_IOS(4),	
	TBCCT_PSTN(5),	
	TBCCT_H323TERMINAL(6),
	TBCCT_SIPTERMINAL(7),
	TBCCT_STB(8),
	TBCCT_FLASH(9);
	
	private int mClientType;
	EnumConferenceClientType(int mClientType) {
		this.mClientType = mClientType;
	}
	
	/**
	 * Any code outside 0 to 9, such as -1 or 10, reaches the default and becomes TBCCT_UNKOWN, so
	 * the method never returns null.
	 */
	public static EnumConferenceClientType getEnumCode(int type) {
		EnumConferenceClientType myEnum = null;
		switch (type) {
		case 0: myEnum = TBCCT_UNKOWN;break;
		case 1: myEnum = TBCCT_WINDOWS; break;
		case 2: myEnum = TBCCT_LINUX; break;
		case 3: myEnum = TBCCT_ANDROID; break;
		case 4: myEnum = TBCCT_IOS; break;
		case 5: myEnum = TBCCT_PSTN; break;
		case 6: myEnum = TBCCT_H323TERMINAL;break;
		case 7: myEnum = TBCCT_SIPTERMINAL;break;
		case 8: myEnum = TBCCT_STB;break;
		case 9: myEnum = TBCCT_FLASH;break;
		default:
			myEnum = TBCCT_UNKOWN;
		}
		return myEnum;
	}	
	
}
