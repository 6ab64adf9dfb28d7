/*
 * Keeps a debug-log switch and a user id and token pair in static fields, and loads or saves the
 * pair in private SharedPreferences.
 */
package com.talvetor.guahao.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置：调试日志开关，IM账号（用户id、token）
 */
public class AppConfig {

    /** 是否输出调试日志 */
    public static boolean enabled = true;

    /** IM账号：用户id */
    public static String username;

    /** IM账号：登录token */
    public static String password;

    private static final String PREFS = "im_account";

    /**
     * Fields that were never saved are read back as null.
     */
    public static void loadAccount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        username = sp.getString("username", null);
        password = sp.getString("password", null);
    }

    public static void saveAccount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // commit() writes synchronously, so the call blocks until the values are stored. A null
        // field is written as a null value.
        sp.edit().putString("username", username).putString("password", password).commit();
    }
}
