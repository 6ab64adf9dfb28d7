/*
 * Holds a click debouncer whose one static timestamp is shared by all callers, and a converter
 * from a Windows COLORREF to an opaque Android color.
 */
package com.tb.base.utils;

import android.graphics.Color;
import android.os.SystemClock;

public class OtherUtils {

	private static long mlLastClickTime = 0;

	/**
	 * 是否为快速的连续点击（500毫秒内）
	 */
	public static boolean isFastDoubleClick() {
		long lTime = SystemClock.elapsedRealtime();
		long lInterval = lTime - mlLastClickTime;
		// Only an accepted click updates the timestamp, so rapid taps stay rejected until 500 ms
		// after the last accepted one; an interval of exactly 0 counts as not fast.
		if (0 < lInterval && lInterval < 500) {
			return true;
		}
		mlLastClickTime = lTime;
		return false;
	}

	/**
	 * Windows 的 COLORREF（0x00BBGGRR）转换为 Android 的颜色值（ARGB）
	 */
	public static int fromWin2Android(int colorref) {
		// Red is the low byte: 0x0000FF00 gives green 255 with red and blue 0. The top byte is
		// dropped and alpha is always 255.
		int red = colorref & 0xFF;
		int green = (colorref >> 8) & 0xFF;
		int blue = (colorref >> 16) & 0xFF;
		return Color.rgb(red, green, blue);
	}
}
