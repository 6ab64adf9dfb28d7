/*
 * City or region record, filled either through its setters or from a server JSON object, and
 * Serializable so it can be placed in an Intent extra.
 */
package com.talvetor.guahao.appointment.city;

import com.talvetor.guahao.common.base.BaseEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市（地区）
 */
public class CityEntity implements BaseEntity, Serializable {
    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6017462235713720561L;

    private String areaId;
    private String areaName;
    private String parentId;
    private String pinyin;
    private String provinceName;
    private boolean local;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * Overwrites only areaId, areaName, parentId and pinyin. Each uses optString, so a missing key
     * gives an empty string instead of an exception. provinceName and local keep whatever they
     * held before. Returns this so the call can be chained.
     */
    @Override
    public CityEntity fromJsonObject(JSONObject jsonObject) throws JSONException {
        areaId = jsonObject.optString("areaId");
        areaName = jsonObject.optString("areaName");
        parentId = jsonObject.optString("parentId");
        pinyin = jsonObject.optString("pinyin");
        return this;
    }
}
