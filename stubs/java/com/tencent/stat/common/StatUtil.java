// Stand-in replacement for Tencent MTA's StatUtil (com.tencent.stat.common), which no registry serves; written from
// its callers CheckedListener and StatCommonInfo (the device-information part of the SDK): each method reads the
// value from the Android APIs and answers null when it can't be had (no permission, no SIM, no Wi-Fi).
package com.tencent.stat.common;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StatUtil {

    private static final Logger logger = new Logger("MtaSDK");

    public static Logger getLogger() {
        return logger;
    }

    public static void jsonPut(JSONObject json, String key, String value) throws JSONException {
        if (value != null && value.length() > 0) {
            json.put(key, value);
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSimOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSimOperator();
        } catch (Exception e) {
            return null;
        }
    }

    /** Number of usable SIM cards: 1 when the SIM is ready, else 0. */
    public static Integer getSimNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getCountryName(Context context) {
        return Locale.getDefault().getCountry();
    }

    /** 1 when a su binary is present (rooted device), else 0. */
    public static int getJailbreakStatus(Context context) {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    /** "available/total" in MB of the external storage, or null when none is mounted. */
    public static String getExternalStorageInfo(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return spaceOf(Environment.getExternalStorageDirectory());
    }

    /** "available/total" in MB of the internal (data) storage. */
    public static String getRomInfo() {
        return spaceOf(Environment.getDataDirectory());
    }

    private static String spaceOf(File dir) {
        try {
            StatFs fs = new StatFs(dir.getPath());
            long block = fs.getBlockSizeLong();
            return fs.getAvailableBlocksLong() * block / 1048576 + "/" + fs.getBlockCountLong() * block / 1048576;
        } catch (Exception e) {
            return null;
        }
    }

    /** "available/total" memory in MB. */
    public static String getRamInfo(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info.availMem / 1048576 + "/" + info.totalMem / 1048576;
        } catch (Exception e) {
            return null;
        }
    }

    /** The sensor types the device has, comma-separated. */
    public static String getSensorInfo(Context context) {
        try {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            StringBuilder sb = new StringBuilder();
            for (Sensor sensor : sm.getSensorList(Sensor.TYPE_ALL)) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(sensor.getType());
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Number of processors ("n") and the CPU ABI ("na"). */
    public static JSONObject getCpuInfo(Context context) {
        JSONObject cpu = new JSONObject();
        try {
            cpu.put("n", Runtime.getRuntime().availableProcessors());
            cpu.put("na", Build.CPU_ABI);
        } catch (JSONException e) {
            logger.error(e);
        }
        return cpu;
    }

    public static boolean isWifiNet(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getWifiBssid(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getBSSID();
    }

    public static String getWifiSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getSSID();
    }

    private static WifiInfo wifiInfo(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
