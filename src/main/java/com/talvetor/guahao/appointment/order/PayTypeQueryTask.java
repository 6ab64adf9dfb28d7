/*
 * Base task that asks the service which payment type applies, given the hospital, the filled-in
 * form fields and the visit type. The query itself is shared, and each subclass overrides
 * onSuccess to decide what to do with the returned code, which can be used to submit the order or
 * to show a menu.
 */
package com.talvetor.guahao.appointment.order;

import android.app.Activity;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

import java.util.List;

/**
 * 查询医院订单的付款方式（0：到院付款，1：在线付款，2：可选）；子类决定查到后做什么
 */
abstract class PayTypeQueryTask extends BaseAsyncTask<Integer> {

    final AppointmentInfoActivity activity;
    private final String hospitalId;
    /**
     * The list is held by reference and read only when call() runs, so the query sees its contents
     * at that moment.
     */
    private final List<NameValuePair> requiredData;
    private final int visitType;

    PayTypeQueryTask(AppointmentInfoActivity activity, Activity hostActivity, String hospitalId,
            List<NameValuePair> requiredData, int visitType) {
        super(hostActivity);
        this.activity = activity;
        this.hospitalId = hospitalId;
        this.requiredData = requiredData;
        this.visitType = visitType;
    }

    @Override
    public Integer call() throws OperationFailedException, JSONException {
        // Subclasses change only onSuccess, so every payment-type query is sent with the same
        // three arguments.
        return activity.mStub.getPayType(hospitalId, requiredData, visitType);
    }
}
