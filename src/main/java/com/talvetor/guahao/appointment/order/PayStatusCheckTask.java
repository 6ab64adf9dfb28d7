/*
 * Asks for the hospital's payment type just before submitting, then sets the agreement flag on the
 * submit entity from the answer and starts the order flow.
 */
package com.talvetor.guahao.appointment.order;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 提交前查询订单的付款方式（0：到院付款，1：在线付款，2：可选），再开始提交
 */
class PayStatusCheckTask extends PayTypeQueryTask {

    PayStatusCheckTask(AppointmentInfoActivity activity, Activity hostActivity, String hospitalId,
            List<NameValuePair> requiredData, int visitType) {
        super(activity, hostActivity, hospitalId, requiredData, visitType);
    }

    @Override
    protected void onSuccess(Integer payType) throws PackageManager.NameNotFoundException {
        super.onSuccess(payType);
        // Type 0 clears the agreement flag and type 1 sets it. Type 2, or any other value, leaves
        // the flag as it was. The order flow starts in every case.
        if (payType.intValue() == 0) {
            activity.submitEntity.setAgreedToTerms(false);
        } else if (payType.intValue() == 1) {
            activity.submitEntity.setAgreedToTerms(true);
        }
        activity.startOrderFlow();
    }
}
