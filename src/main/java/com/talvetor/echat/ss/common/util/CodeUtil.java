/*
 * Prints bytes to standard output as upper-case two-digit hex, separated by spaces.
 */
package com.talvetor.echat.ss.common.util;

/**
 * 十六进制打印
 */
public class CodeUtil {

	public static void printHexString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			// The mask turns byte -1 into 255, printed FF. Single digits are padded, so 0x0A
			// prints 0A.
			String hex = Integer.toHexString(b[i] & 0xff);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex.toUpperCase()).append(' ');
		}
		System.out.println(sb.toString());
	}
}
