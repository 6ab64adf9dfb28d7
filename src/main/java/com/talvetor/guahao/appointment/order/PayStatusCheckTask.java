package com.talvetor.guahao.appointment.order;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

import java.util.List;

/**
 * 提交前查询订单的付款方式（0：到院付款，1：在线付款，2：可选），再开始提交
 */
class PayStatusCheckTask extends BaseAsyncTask<Integer> {

    final AppointmentInfoActivity activity;
    private final String hospitalId;
    private final List<NameValuePair> requiredData;
    private final int visitType;

    PayStatusCheckTask(AppointmentInfoActivity activity, Activity hostActivity, String hospitalId,
            List<NameValuePair> requiredData, int visitType) {
        super(hostActivity);
        this.activity = activity;
        this.hospitalId = hospitalId;
        this.requiredData = requiredData;
        this.visitType = visitType;
    }

    @Override
    public Integer call() throws OperationFailedException, JSONException {
        return activity.mStub.getPayType(hospitalId, requiredData, visitType);
    }

    @Override
    protected void onSuccess(Integer payType) throws PackageManager.NameNotFoundException {
        super.onSuccess(payType);
        if (payType.intValue() == 0) {
            activity.submitEntity.setAgreedToTerms(false);
        } else if (payType.intValue() == 1) {
            activity.submitEntity.setAgreedToTerms(true);
        }
        activity.startOrderFlow();
    }
}
