/*
 * Builds the common info block for stat payloads from device data shared by all instances plus
 * per-instance simNumber and countryName. The constructor makes sure the shared CheckedListener
 * exists and logs any failure instead of throwing. putInfo nests everything under ev and adds
 * extraInfo under eva when it has entries.
 */
package com.tencent.stat.common;

import android.content.Context;

import org.json.JSONObject;

public class StatCommonInfo {

    private static Logger logger = StatUtil.getLogger();
    private static JSONObject extraInfo = null;
    static CheckedListener deviceInfo;
    Integer simNumber = null;
    String countryName = null;

    public StatCommonInfo(final Context context) {
        try {
            getDeviceInfo(context);
            simNumber = StatUtil.getSimNumber(context.getApplicationContext());
            countryName = StatUtil.getCountryName(context);
        } catch (Throwable e) {
            logger.error(e);
        }
    }

    /**
     * Creates the shared instance only once, under the class lock, from the application context so
     * the static field never holds an activity context.
     */
    synchronized static CheckedListener getDeviceInfo(final Context context) {
        if (deviceInfo == null) {
            deviceInfo = new CheckedListener(context.getApplicationContext());
        }
        return deviceInfo;
    }

    public void putInfo(JSONObject json) {
        JSONObject infoJson = new JSONObject();
        try {
            if (null != deviceInfo) {
                deviceInfo.fill(infoJson);
            }
            StatUtil.jsonPut(infoJson, "cn", countryName);
            if (null != simNumber) {
                infoJson.put("tn", simNumber);
            }
            json.put("ev", infoJson);

            if (null != extraInfo && extraInfo.length() > 0) {
                json.put("eva", extraInfo);
            }
        } catch (Throwable e) {
            logger.error(e);
        }
    }
}
