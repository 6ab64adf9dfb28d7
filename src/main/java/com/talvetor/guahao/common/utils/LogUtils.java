/*
 * Thin wrappers over Android Log debug and info output that write nothing unless AppConfig.enabled
 * is true.
 */
package com.talvetor.guahao.common.utils;

import android.util.Log;

public class LogUtils {

    public static void logDebug(String tag, String msg) {
        if (AppConfig.enabled) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (AppConfig.enabled) {
            Log.i(tag, msg);
        }
    }
}
