/*
 * Background task that submits a phone consult purchase through the injected server stub and
 * returns the PhoneBuyResult. The request carries the doctor, schedule, time slot, patient
 * details, remark and urgency. A success goes through the base class handling and then to the
 * optional listener. On failure the listener always hears first. The base error handling is
 * skipped only for an OperationFailedException with dialog type 2, which PhoneBuyResultListener
 * turns into a confirm dialog.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class PhoneBuyTask extends BaseAsyncTask {

    @Inject private ServerStub mStub;
    private PhoneBuyCallback listener;

    private long doctorId;
    private long scheduleId;
    private String patientName;
    private String patientPhone;
    private long patientId;
    private String remark;

    /**
     * Chosen time slot id, sent to the server after the remark.
     */
    private long scheduleTimeId;

    private boolean urgent;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return requestBuy();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        deliverResult((PhoneBuyResult) t);
    }

    public PhoneBuyTask(Activity context, long doctorId, long scheduleId, String patientName,
                        String patientPhone, long patientId, String remark, long timeId, boolean urgent,
                        PhoneBuyCallback listener) {
        // One-argument base constructor, unlike the schedule tasks, which pass two false flags.
        super(context);
        this.doctorId = doctorId;
        this.scheduleId = scheduleId;

        this.patientName = patientName;
        this.patientPhone = patientPhone;
        this.patientId = patientId;
        this.remark = remark;
        this.listener = listener;
        this.scheduleTimeId = timeId;
        this.urgent = urgent;
    }

    public PhoneBuyResult requestBuy() throws OperationFailedException, JSONException {
        return mStub.submitPhoneConsult(doctorId, scheduleId, patientName, patientPhone, patientId, remark, scheduleTimeId, urgent);
    }

    protected void deliverResult(PhoneBuyResult result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        if (listener != null) {
            listener.onBuySuccess(result);
        }
    }

    @Override
    protected void onException(Exception e) {
        // The listener is notified before any base handling, so its dialog comes first.
        if (listener != null) {
            listener.onBuyError(e);
        }
        if (e instanceof OperationFailedException) {
            OperationFailedException ofe = (OperationFailedException) e;
            // For example, dialog type 2 skips super.onException, while any other type, such as 1,
            // still gets it.
            if (ofe.getDialogType() != 2) {
                super.onException(e);
            }
        } else {
            super.onException(e);
        }
    }

}
