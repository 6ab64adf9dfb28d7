/*
 * Loads all provinces for ChooseAddressActivity, using the file path the activity holds, and feeds
 * them to the province wheel. On success the list is stored on the activity. If the list has
 * entries and its first province has cities, the wheel gets an adapter and the city wheel is
 * updated; otherwise the wheel layout is hidden and the file at that path is deleted. A failure
 * also hides the wheel layout.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.address.Province;
import com.talvetor.guahao.contact.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * 读取地址信息
 */
class LoadAddressListTask extends BaseAsyncTask {
    final ChooseAddressActivity activity;

    public LoadAddressListTask(ChooseAddressActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() throws OperationFailedException {
        return loadAddresses();
    }

    /**
     * 读取省市地址列表
     */
    public ArrayList<Province> loadAddresses() throws OperationFailedException {
        return activity.mStub.listAllAreas(activity.provincesFilePath);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        activity.wheelLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        applyAddresses((ArrayList<Province>) t);
    }

    /**
     * 应用地址信息
     */
    protected void applyAddresses(ArrayList<Province> provinces) throws PackageManager.NameNotFoundException {
        super.onSuccess(provinces);
        activity.provinces = provinces;
        // A null or empty list takes the same route as a list whose first province has no cities:
        // the wheels are hidden and the file is deleted.
        if (provinces != null && provinces.size() > 0) {
            // Only the first province is checked for cities; if it has none, the whole list is
            // treated as unusable.
            if (((Province) activity.provinces.get(0)).getCities().size() > 0) {
                activity.provinceWheel.setViewAdapter(new ArrayWheelAdapter<Province>(activity, provinces));
                activity.updateCities();

                // 通知父容器重新布局
                activity.provinceWheel.getParent().requestLayout();
            } else {
                activity.wheelLayout.setVisibility(View.GONE);
                activity.deleteFile(activity.provincesFilePath);
            }
        } else {
            activity.wheelLayout.setVisibility(View.GONE);
            activity.deleteFile(activity.provincesFilePath);
        }
    }
}
