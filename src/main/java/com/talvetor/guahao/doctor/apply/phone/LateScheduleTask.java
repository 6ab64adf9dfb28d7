/*
 * Background task that fetches a doctor's latest phone consult schedule from the injected server
 * stub and reports it to an optional callback. call makes the request. onSuccess and onException
 * run the base class handling first and then notify the callback, which may be null.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class LateScheduleTask extends BaseAsyncTask {

    /**
     * Filled by injection, not by the constructor.
     */
    @Inject private ServerStub mStub;
    private LateScheduleCallback callback;
    private long doctorId;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadLateSchedule();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        deliverLateSchedule((PhoneConsultLateScheduleEntity) t);
    }

    public LateScheduleTask(Activity context, long doctorId, LateScheduleCallback callback) {
        // Uses the three-argument base constructor with both flags false, unlike PhoneBuyTask,
        // which uses the one-argument form.
        super(context, false, false);
        this.doctorId = doctorId;
        this.callback = callback;
    }

    public PhoneConsultLateScheduleEntity loadLateSchedule() throws OperationFailedException, JSONException {
        return mStub.getLastPhoneSchedule(doctorId);
    }

    protected void deliverLateSchedule(PhoneConsultLateScheduleEntity result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // A null callback is allowed; the result is then seen only by the base class.
        if (callback != null) {
            callback.onLateScheduleLoaded(result);
        }
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        if (callback != null) {
            callback.onError(e);
        }
    }
}
