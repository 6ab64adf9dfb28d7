/*
 * Collects device, app, network and locale properties once at construction and writes them as
 * short-keyed fields into a JSONObject on demand. The constructor reads most values through
 * StatUtil helpers and caches them in fields. fill copies those cached values into the caller's
 * object, but reads Wi-Fi state fresh on each call.
 */
package com.tencent.stat.common;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

class CheckedListener {

    String appVersion;
    String sdkVersion = "1.6.2";
    String channel;
    int sdkInt = Build.VERSION.SDK_INT;
    String model = Build.MODEL;
    String manufacturer = Build.MANUFACTURER;
    String operator;
    String language = Locale.getDefault().getLanguage();
    DisplayMetrics displayMetrics;
    int jailbroken = 0;
    String timeZone;
    String sdCard;
    String packageName = null;
    Context context = null;
    private String sensors = null;
    private String cpu = null;
    private String ram = null;
    private String rom = null;

    CheckedListener(Context context) {
        this.context = context;
        this.displayMetrics = StatUtil.getDisplayMetrics(context);
        this.appVersion = StatUtil.getAppVersion(context);
        this.channel = com.tencent.stat.StatConfig.getInstallChannel(context);
        this.operator = StatUtil.getSimOperator(context);
        this.timeZone = TimeZone.getDefault().getID();
        this.jailbroken = StatUtil.getJailbreakStatus(context);
        this.sdCard = StatUtil.getExternalStorageInfo(context);
        this.packageName = context.getPackageName();
        // sensor info is only collected on API level 14 and above
        if (sdkInt >= 14) {
            this.sensors = StatUtil.getSensorInfo(context);
        }
        this.cpu = StatUtil.getCpuInfo(context).toString();
        this.ram = StatUtil.getRamInfo(context);
        this.rom = StatUtil.getRomInfo();
    }

    void fill(JSONObject json) throws JSONException {

        // Screen size is written as width*height; a 1080 by 1920 display gives the string
        // 1080*1920.
        json.put("sr", displayMetrics.widthPixels + "*" + displayMetrics.heightPixels);
        StatUtil.jsonPut(json, "av", appVersion);
        StatUtil.jsonPut(json, "ch", channel);
        StatUtil.jsonPut(json, "mf", manufacturer);
        StatUtil.jsonPut(json, "sv", sdkVersion);
        // The API level is sent as a string, so level 23 becomes "23".
        StatUtil.jsonPut(json, "ov", Integer.toString(sdkInt));
        json.put("os", 1);
        StatUtil.jsonPut(json, "op", operator);
        StatUtil.jsonPut(json, "lg", language);
        StatUtil.jsonPut(json, "md", model);
        StatUtil.jsonPut(json, "tz", timeZone);

        // The jb key is written only for a nonzero status, so a zero result leaves the key out of
        // the object.
        if (0 != jailbroken) {
            json.put("jb", jailbroken);
        }

        StatUtil.jsonPut(json, "sd", sdCard);
        StatUtil.jsonPut(json, "apn", packageName);

        // Wi-Fi details are read at fill time rather than cached, so they match the network at
        // each call. The nested object is stored as a JSON string under wf only if it ended up
        // with at least one key.
        if (StatUtil.isWifiNet(context)) {
            JSONObject wifi = new JSONObject();
            StatUtil.jsonPut(wifi, "bs", StatUtil.getWifiBssid(context));
            StatUtil.jsonPut(wifi, "ss", StatUtil.getWifiSsid(context));
            if (wifi.length() > 0) {
                StatUtil.jsonPut(json, "wf", wifi.toString());
            }
        }

        // Below API level 14 the constructor never sets sensors, so this passes null.
        StatUtil.jsonPut(json, "sen", sensors);
        StatUtil.jsonPut(json, "cpu", cpu);
        StatUtil.jsonPut(json, "ram", ram);
        StatUtil.jsonPut(json, "rom", rom);

    }
}
