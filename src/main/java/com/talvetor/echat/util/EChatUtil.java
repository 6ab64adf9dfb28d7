/*
 * Blank-string test: null, empty and whitespace-only strings all give true.
 */
package com.talvetor.echat.util;

public class EChatUtil {

	/**
	 * 字符串是否为空
	 */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}
}
