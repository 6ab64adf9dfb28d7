/*
 * Fetches the form configuration for one schedule slot and records the outcome on the appointment
 * activity. On success it stores the configuration and then builds the time-section, visit-type
 * and escort parts of the form in that order. On failure it records the error state and hands the
 * exception to the activity's error dialog.
 */
package com.talvetor.guahao.appointment.order;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 加载排班的预约表单配置（就诊时段、就诊类型、必填项）
 */
class LoadOrderInfoTask extends BaseAsyncTask<OrderInfo> {

    final AppointmentInfoActivity activity;
    private final String hospitalId;
    private final String shiftCaseId;
    private final String patientId;

    LoadOrderInfoTask(AppointmentInfoActivity activity, Activity hostActivity, String hospitalId,
            String shiftCaseId, String patientId) {
        super(hostActivity, true, false);
        this.activity = activity;
        this.hospitalId = hospitalId;
        this.shiftCaseId = shiftCaseId;
        this.patientId = patientId;
    }

    @Override
    public OrderInfo call() throws OperationFailedException, JSONException {
        // Uses the activity's service stub, so the hospital, schedule and patient ids given at
        // construction decide which configuration comes back.
        return activity.mStub.getOrderConfig(hospitalId, shiftCaseId, patientId);
    }

    @Override
    protected void onSuccess(OrderInfo result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        activity.orderInfo = result;
        // loadState 1 marks success, and errorCode is reset to 0 so that a successful retry clears
        // the code left by an earlier failure.
        activity.loadState = 1;
        activity.errorCode = 0;
        // orderInfo is assigned before these calls, so each of them can read the configuration
        // that was just loaded.
        activity.initTimeSection();
        activity.initVisitType();
        activity.initEscort();
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // -1 marks failure. Only OperationFailedException carries a server code; any other
        // exception, such as a JSONException, is recorded as code 0.
        activity.loadState = -1;
        activity.errorCode = e instanceof OperationFailedException ? ((OperationFailedException) e).getCode() : 0;
        activity.showErrorDialog(e);
    }
}
