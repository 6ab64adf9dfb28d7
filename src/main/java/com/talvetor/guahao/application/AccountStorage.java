/*
 * Persists the account state in one private preferences file. Each write commits synchronously,
 * and getters return null, or 0 for identity state, when a key is absent. The city is stored as
 * two keys and rebuilt into a new CityEntity on each read. clear drops the login keys but keeps
 * the city.
 */
package com.talvetor.guahao.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvetor.guahao.appointment.city.CityEntity;

/**
 * 账号信息存储（登录token、用户id、登录名、实名认证状态、当前城市），保存在SharedPreferences中，重启后仍然有效
 */
public class AccountStorage {
    private static final String PREFS_NAME = "guahao_account";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_CITY_ID = "cityAreaId";
    private static final String KEY_CITY_NAME = "cityAreaName";
    private static final String KEY_IDENTITY_STATE = "identityState";

    private final SharedPreferences prefs;

    public AccountStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    public void saveToken(String token) {
        // Putting a null string in SharedPreferences removes the key, so saveToken(null) makes
        // getToken return null.
        prefs.edit().putString(KEY_TOKEN, token).commit();
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    public void saveUserId(String userId) {
        prefs.edit().putString(KEY_USER_ID, userId).commit();
    }

    public String getUserName() {
        return prefs.getString(KEY_USER_NAME, null);
    }

    public void saveUserName(String userName) {
        prefs.edit().putString(KEY_USER_NAME, userName).commit();
    }

    public int getIdentityState() {
        // Returns 0 when never saved or after clear.
        return prefs.getInt(KEY_IDENTITY_STATE, 0);
    }

    public void saveIdentityState(int identityState) {
        prefs.edit().putInt(KEY_IDENTITY_STATE, identityState).commit();
    }

    public CityEntity getCity() {
        String areaId = prefs.getString(KEY_CITY_ID, null);
        // The city exists only if an id is stored. An id without a name gives an entity with a
        // null name; a name without an id gives null.
        if (areaId == null) {
            return null;
        }
        // Each call returns a fresh object, so changes to it are not stored until saveCity.
        CityEntity city = new CityEntity();
        city.setAreaId(areaId);
        city.setAreaName(prefs.getString(KEY_CITY_NAME, null));
        return city;
    }

    public void saveCity(CityEntity city) {
        if (city == null) {
            // Passing null removes both city keys.
            prefs.edit().remove(KEY_CITY_ID).remove(KEY_CITY_NAME).commit();
        } else {
            // An entity with a null id removes the id key, so getCity then returns null.
            prefs.edit().putString(KEY_CITY_ID, city.getAreaId()).putString(KEY_CITY_NAME, city.getAreaName()).commit();
        }
    }

    /** 退出登录：清除token和用户信息，保留城市 */
    public void clear() {
        // The city keys are left in place, so the chosen city survives logout.
        prefs.edit().remove(KEY_TOKEN).remove(KEY_USER_ID).remove(KEY_USER_NAME).remove(KEY_IDENTITY_STATE).commit();
    }
}
