/*
 * Keeps the code and text of a forced logout in a private preferences file until it is cleared.
 */
package com.talvetor.guahao.account.login2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 被踢下线（IM冲突等）的原因，下次打开页面时提示
 */
public class LogoutReasonStore {

    private static final String PREFS = "logout_reason";

    public static void saveLogoutReason(Context context, int code, String reason) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // commit writes synchronously, so both values are stored before the method returns.
        sp.edit().putInt("code", code).putString("reason", reason).commit();
    }

    public static int getLogoutCode(Context context) {
        // Returns 0 when nothing has been saved or after a clear.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("code", 0);
    }

    public static void clearLogoutReason(Context context) {
        // Clearing empties the whole file, so the code and the reason both go.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
