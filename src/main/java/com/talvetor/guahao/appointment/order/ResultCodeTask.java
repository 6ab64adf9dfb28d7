/*
 * Queries the payment type and lets the activity show the payment choices that match it.
 */
package com.talvetor.guahao.appointment.order;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 查询订单的付款方式，列出可选的付款方式
 */
class ResultCodeTask extends PayTypeQueryTask {

    ResultCodeTask(AppointmentInfoActivity activity, Activity hostActivity, String hospitalId,
            List<NameValuePair> requiredData, int visitType) {
        super(activity, hostActivity, hospitalId, requiredData, visitType);
    }

    @Override
    protected void onSuccess(Integer payType) throws PackageManager.NameNotFoundException {
        super.onSuccess(payType);
        // The raw code is passed through unchanged; the activity decides which menu entries that
        // code allows.
        activity.showPayTypeMenu(payType);
    }
}
