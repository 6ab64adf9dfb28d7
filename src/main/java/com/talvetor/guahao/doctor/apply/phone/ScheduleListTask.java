/*
 * Background task that fetches a doctor's list of phone consult schedule days from the injected
 * server stub and hands them to an optional callback. The base class handles success and failure
 * first, then the callback is told. ScheduleListListener is one such callback.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

public class ScheduleListTask extends BaseAsyncTask {

    @Inject private ServerStub mStub;
    private ScheduleListCallback callback;
    private long doctorId;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadScheduleList();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        // Unchecked cast to the list type returned by loadScheduleList.
        deliverScheduleList((List<PhoneConsultScheduleListEntity>) t);
    }

    public ScheduleListTask(Activity context, long doctorId, ScheduleListCallback callback) {
        // Same two false base flags as LateScheduleTask.
        super(context, false, false);
        this.doctorId = doctorId;
        this.callback = callback;
    }

    public List<PhoneConsultScheduleListEntity> loadScheduleList() throws OperationFailedException, JSONException {
        return mStub.listPhoneSchedules(doctorId);
    }

    protected void deliverScheduleList(List<PhoneConsultScheduleListEntity> result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        if (callback != null) {
            callback.onScheduleListLoaded(result);
        }
    }

    @Override
    protected void onException(Exception e) {
        // Base error handling always runs before the callback hears of the error, unlike in
        // PhoneBuyTask.
        super.onException(e);
        if (callback != null) {
            callback.onError(e);
        }
    }
}
