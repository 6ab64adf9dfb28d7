/*
 * Holds the sound and vibration switches for message alerts. load reads both from
 * PreferenceHelper's settings preferences, treating a missing key as true, and returns this so it
 * can be chained after the constructor. Until load runs, both fields keep their true defaults.
 */
package com.talvetor.guahao.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvetor.guahao.common.PreferenceHelper;

/**
 * 消息提醒设置：声音、振动（保存在设置的 SharedPreferences 中，默认开启）
 */
public class NotificationSettings {

    public static final String KEY_AUDIO = "notify_audio";
    public static final String KEY_VIBRATE = "notify_vibrate";

    private final Context context;

    public boolean audioEnabled = true;
    public boolean vibrateEnabled = true;

    public NotificationSettings(Context context) {
        this.context = context;
    }

    /**
     * Each call re-reads the preferences, so it picks up changes saved since the last load.
     */
    public NotificationSettings load() {
        SharedPreferences sp = PreferenceHelper.getInstance(context).getSettingsPreferences();
        audioEnabled = sp.getBoolean(KEY_AUDIO, true);
        vibrateEnabled = sp.getBoolean(KEY_VIBRATE, true);
        return this;
    }
}
