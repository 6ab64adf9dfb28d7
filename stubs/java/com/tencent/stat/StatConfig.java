// Stand-in replacement for Tencent MTA's StatConfig (com.tencent.stat), which no registry serves; written from its
// caller com.tencent.stat.common.CheckedListener: the install channel is the manifest meta-data "InstallChannel".
package com.tencent.stat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class StatConfig {

    public static String getInstallChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("InstallChannel") != null) {
                return info.metaData.get("InstallChannel").toString();
            }
        } catch (Exception e) {
            // no channel
        }
        return null;
    }
}
