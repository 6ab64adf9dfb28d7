/*
 * Turns the current location into province and city ids for the contact being edited in
 * UpdateContactActivity. call fetches all provinces and matches the first two characters of the
 * location's province name. It then fetches that province's child areas and matches the first two
 * characters of the area name. On success the ids and the two-character names are written to the
 * contact.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

/**
 * 加载联系人地址信息，根据省市名称选择默认的省和城市
 */
class LoadAddressTask extends BaseAsyncTask {
    final UpdateContactActivity activity;

    public LoadAddressTask(UpdateContactActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadAddressInfo();
    }

    /**
     * 加载地址信息
     */
    public AddressInfo loadAddressInfo() throws OperationFailedException, JSONException {
        AddressInfo result = new AddressInfo(activity);

        result.provinces = activity.mStub.listProvinces();
        // The two-character prefix is compared case-insensitively with the full area name, so a
        // location name such as 广东省 matches only an entry named exactly 广东. A name shorter than
        // two characters throws here.
        result.provinceId = findAreaId(result.provinces, activity.location.getProvinceName().substring(0, 2));
        // If no province matched, provinceId is the empty string, and it is still passed to
        // listChildAreas.
        result.cities = activity.mStub.listChildAreas(result.provinceId, 0);
        result.cityId = findAreaId(result.cities, activity.location.getAreaName().substring(0, 2));

        return result;
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        applyAddressInfo((AddressInfo) t);
    }

    /**
     * 应用addressinfo
     */
    protected void applyAddressInfo(AddressInfo result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        activity.contact.setProvinceCode(result.provinceId);
        activity.contact.setCityCode(result.cityId);
        activity.contact.setProvinceName(activity.location.getProvinceName().substring(0, 2));
        activity.contact.setCityName(activity.location.getAreaName().substring(0, 2));

    }

    /**
     * 根据地区名称查找对应的地区id，找不到时返回空串
     */
    public String findAreaId(List<CityEntity> list, String areaName) {
        // Returns the first match in list order, so any later entry with the same name is ignored.
        String result = "";
        for (CityEntity entity : list) {
            if (areaName.equalsIgnoreCase(entity.getAreaName())) {
                result = entity.getAreaId();
                break;
            }
        }
        return result;
    }
}
