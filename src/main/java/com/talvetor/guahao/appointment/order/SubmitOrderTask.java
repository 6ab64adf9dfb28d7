/*
 * Submits the order built on the activity and passes the server's result back to the activity.
 */
package com.talvetor.guahao.appointment.order;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 提交挂号订单（不需手机验证的排班）
 */
class SubmitOrderTask extends BaseAsyncTask<SubmitOrderResult> {

    final AppointmentInfoActivity activity;

    SubmitOrderTask(AppointmentInfoActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public SubmitOrderResult call() throws OperationFailedException, JSONException {
        // Sends activity.submitEntity as it stands when call() runs, so values set beforehand,
        // such as the agreement flag, are included.
        return activity.mStub.submitOrder(activity.submitEntity);
    }

    @Override
    protected void onSuccess(SubmitOrderResult result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // The base handling runs first, and then the activity decides what to show for the
        // returned order.
        activity.onOrderSubmitted(result);
    }
}
