// Plain stand-in for the QQ wallet helper (com.qq.helper.QqHelper); mobile QQ is not available here. Written from
// its callers pay.channel.qq.QqPayTask and QQPayResultActivity: QQ reports as not installed (no version, not
// supported), and launchTenpay opens nothing, so no payment answer ever comes back (unpaid). Only a test's own
// call to setQqVersion makes QQ count as installed.
package com.qq.helper;

import android.content.Context;

public class QqHelper {

    private static volatile String qqVersion = null;

    /** For tests: the mobile QQ version the stand-in reports (null = not installed). */
    public static void setQqVersion(String version) {
        qqVersion = version;
    }

    public static boolean isVersionSupported(Context context) {
        return qqVersion != null;
    }

    public static String getQqVersion(Context context) {
        return qqVersion;
    }

    /** Would hand the payment token to mobile QQ; with no QQ here nothing is opened. */
    public static boolean launchTenpay(Context context, String tokenId) {
        return false;
    }
}
