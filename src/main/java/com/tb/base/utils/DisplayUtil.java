/*
 * Turns dp into pixels by screen density, rounding half up: 11 dp at density 1.5 is 16.5, plus 0.5
 * gives 17.
 */
package com.tb.base.utils;

import android.content.Context;

public class DisplayUtil {

	/**
	 * dip 转换为 px
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
}
