/*
 * Static helpers save and read login details, site name, display name, two flags and an update
 * version in private SharedPreferences, and look up the installed package's version. Each method
 * opens the preference file again from the Context, so the class itself holds no state. Most keys
 * live in the IM_SETTINGS file, and the site-name set lives in a separate file. Writes go through
 * commit(), which blocks until the data is stored. Getters return fixed defaults when a key was
 * never saved.
 */
package com.tb.base.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

// class:个性化设置信息指示类
@SuppressWarnings("unused")
public class PreferenceUtils {
    private static final String IM_SITENAME = "im_sitename";
    private static final String IM_JOIN_CONF_DISPLAYNAME = "im_join_conf_displayname";

	private static final String IM_MODE_GOD = "im_mode_god";
	private static final String IM_SITE_CONTROL_ANONYMOUS = "im_site_control_anonymous";// 对匿名进行控制
	
	// 便于存储用户输入用户名和密码信息
	private static final String IM_USERNAME = "im_username";
	private static final String IM_PASSWORD = "im_password";

	private static final String IM_UPDATE_VERSION = "im_update_version";
	/**
	 * Every key except IM_SITE_NAME_SET is stored in this file, so ClearIMLoginInfo with bClearAll
	 * wipes them all.
	 */
	private static final String PREFERENCE_NAME = "IM_SETTINGS";

	/**
	 * A second file kept apart from IM_SETTINGS, so a full login clear leaves the saved site-name
	 * set in place.
	 */
	private static final String PREFERENCE_NAME_SIET_NAMES = "IM_SETTINGS_SITENAMES";
	private static final String IM_SITE_NAME_SET = "im_site_name_set";

	/**
	 * MODE_PRIVATE limits both files to this app's own user id.
	 */
	private static final int PREFERENCE_MODE = Context.MODE_PRIVATE;
	
    public static final void SaveIMGodMode(Context ctx, boolean bIsGodMode) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
                PREFERENCE_MODE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(IM_MODE_GOD, bIsGodMode);
        // commit() writes to disk before returning and reports success as a boolean, which every
        // setter here ignores.
        edit.commit();
    }

    public static final boolean GetIMGodMode(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
                PREFERENCE_MODE);
        // Returns false when the key was never saved.
        return sp.getBoolean(IM_MODE_GOD, false);
    }

    public static final void SaveIMSiteName(Context ctx, String SiteName) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
                PREFERENCE_MODE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(IM_SITENAME, SiteName);
        edit.commit();
    }

    public static final String GetIMSiteName(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
                PREFERENCE_MODE);
        // An unset key and a saved empty string both come back as "".
        return sp.getString(IM_SITENAME, "");
    }
    public static final void SaveIMConfDisplayName(Context ctx, String displayName) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
                PREFERENCE_MODE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(IM_JOIN_CONF_DISPLAYNAME, displayName);
        edit.commit();
    }

    public static final String GetIMConfDisplayName(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
                PREFERENCE_MODE);
        return sp.getString(IM_JOIN_CONF_DISPLAYNAME, "");
    }

    public static final void SaveIMLoginInfo(Context ctx, String strName,
			String strPassword) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
				PREFERENCE_MODE);
		SharedPreferences.Editor edit = sp.edit();
		// Name and password go through one editor, so a single commit stores both together.
		edit.putString(IM_USERNAME, strName).putString(IM_PASSWORD, strPassword);
		edit.commit();
	}
	
	public static final boolean IsExistIMLoginPassword(Context ctx)
	{
		SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
				PREFERENCE_MODE);
		// True for any saved password, even an empty one, because only the key's presence counts.
		return sp.contains(IM_PASSWORD);
	}

	public static final void ClearIMLoginInfo(Context ctx, 
			boolean bClearAll) 
	{
		SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
				PREFERENCE_MODE);
		//ClearPass, ClearAll
		if (bClearAll) {
			sp.edit().clear().commit();
		}
		else
		{
			sp.edit().remove(IM_PASSWORD).commit();
		}
	}
	
	public static final String GetIMLoginUsernane(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
				PREFERENCE_MODE);
		return sp.getString(IM_USERNAME, "");
	}
	
	public static final String GetIMLoginPassword(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
				PREFERENCE_MODE);
		return sp.getString(IM_PASSWORD, "");
	}

	public static final boolean GetIMAnonymous(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
				PREFERENCE_MODE);
		return sp.getBoolean(IM_SITE_CONTROL_ANONYMOUS, false);
	}

	public static final void SaveIMAnonymous(Context ctx, boolean bAnonymous) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
				PREFERENCE_MODE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(IM_SITE_CONTROL_ANONYMOUS, bAnonymous);
		edit.commit();
	}

	// 保存热门sitename存入本地缓存
	public final static void saveSiteNameSet(Context ctx, String sitenames) {
		SharedPreferences sp = ctx.getSharedPreferences(
				PREFERENCE_NAME_SIET_NAMES, PREFERENCE_MODE);
		SharedPreferences.Editor edit = sp.edit();
		// The whole set is one string, and its layout is decided by the callers.
		edit.putString(IM_SITE_NAME_SET, sitenames);
		edit.commit();
	}

	public final static String getSiteNameSet(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(
				PREFERENCE_NAME_SIET_NAMES, PREFERENCE_MODE);
		return sp.getString(IM_SITE_NAME_SET, "");
	}

	public static int GetIMUpdateVersion(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
				PREFERENCE_MODE);
		// -1 marks a version that was never saved.
		return sp.getInt(IM_UPDATE_VERSION, -1);
	}

	public static void SetIMUpdateVersion(Context ctx, int incomeVersion) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME,
				PREFERENCE_MODE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(IM_UPDATE_VERSION, incomeVersion);
		edit.commit();
	}

    public static int getVerCode(Context context) {
        int verCode = -1;
        try {
            // Reads versionCode for this app's own package; if PackageManager cannot find it, the
            // exception is swallowed and -1 is returned.
            verCode = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {

        }
        return verCode;
    }

    public static String getVerName(Context context) {
        String verName = "";
        try {
            // Same lookup as getVerCode but for versionName, falling back to "" when the lookup
            // fails.
            verName = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {

        }
        return verName;
    }
}
