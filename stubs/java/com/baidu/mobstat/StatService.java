// Plain stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService), an analytics service not available
// here. Written from its callers common.base.BaseActivity2 and BaseFragment: every call does nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Every method here has an empty body, so nothing is recorded or sent. Baidu Mobile Statistics
 * records page visits and reports them.
 */
public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void setAppChannel(String channel) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }
}
