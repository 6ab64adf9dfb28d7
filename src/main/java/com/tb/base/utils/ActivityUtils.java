/*
 * Decides whether the app is in the background: it looks for a running process whose name equals
 * the package name and checks whether that process has foreground importance.
 */
package com.tb.base.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

public class ActivityUtils {

	/**
	 * 本应用是否在后台（没有处于前台的进程）
	 */
	public static boolean isAppBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// A missing process list, or no matching process, counts as background.
		if (null == appProcesses) {
			return true;
		}
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				return appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}
}
