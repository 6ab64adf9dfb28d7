/*
 * Gives access to two private SharedPreferences files through one shared static instance.
 */
package com.talvetor.guahao.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @desc 单例模式，用于单例保存SharedPreference
 */
public class PreferenceHelper {
    public static PreferenceHelper instance = new PreferenceHelper();
    private Context context;

    /**
     * Each call replaces the stored context, so the instance uses whichever context was passed
     * last. This must be called at least once before either getter, or context is null.
     */
    public static PreferenceHelper getInstance(Context context) {
        instance.context = context;
        return instance;
    }

    public SharedPreferences getDiscoveryPreferences(){
        return context.getSharedPreferences("dicovery_operation_list", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSettingsPreferences(){
        return context.getSharedPreferences("guahaoSetting", Context.MODE_PRIVATE);
    }
}
