/*
 * Saves and loads the area chosen on the search result pages in private SharedPreferences, as an
 * id and name pair. loadCity always returns a new CityEntity. It uses the stored value first, then
 * the caller's default, then the nationwide fallback.
 */
package com.talvetor.guahao.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvetor.guahao.appointment.city.CityEntity;

/**
 * 搜索结果页（相关医院、相关医生）选择的地区，保存在本地。
 * 没有保存过时用给定的默认城市（当前城市），再没有时为“全国”。
 */
public class CityStorageUtil {

    private static final String PREFS_NAME = "com.talvetor.guahao.search.CityStorageUtil";
    private static final String KEY_AREA_ID = "areaId";
    private static final String KEY_AREA_NAME = "areaName";

    private final SharedPreferences prefs;

    public CityStorageUtil(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public CityEntity loadCity(CityEntity defaultCity) {
        CityEntity city = new CityEntity();
        // A stored id alone decides the first case. If the name was never stored with it, the name
        // becomes "".
        String areaId = prefs.getString(KEY_AREA_ID, null);
        if (areaId != null) {
            city.setAreaId(areaId);
            city.setAreaName(prefs.getString(KEY_AREA_NAME, ""));
        } else if (defaultCity != null && defaultCity.getAreaId() != null) {
            city.setAreaId(defaultCity.getAreaId());
            city.setAreaName(defaultCity.getAreaName());
        } else {
            // The fallback is id "0", named "全国".
            city.setAreaId("0");
            city.setAreaName("全国");
        }
        return city;
    }

    public void saveCity(CityEntity city) {
        // commit writes synchronously, so a loadCity call right after this sees the new area.
        prefs.edit().putString(KEY_AREA_ID, city.getAreaId()).putString(KEY_AREA_NAME, city.getAreaName()).commit();
    }
}
