/*
 * Background task that fetches the full phone-consultation order for one consultId and delivers it
 * through an OrderDetailCallback. call runs loadDetail. onSuccess casts the result to
 * ConsultOrderDetail and calls notifySuccess, which runs the base success handling and then
 * callback.onLoaded. On failure, onException runs base handling and then callback.onError.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class LoadOrderDetailTask extends BaseAsyncTask {

    @Inject
    private ServerStub mStub;

    private OrderDetailCallback callback;
    private long consultId;

    public LoadOrderDetailTask(Activity activity, long consultId, OrderDetailCallback callback) {
        super(activity);
        this.consultId = consultId;
        this.callback = callback;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadDetail();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        notifySuccess((ConsultOrderDetail)t);
    }

    public ConsultOrderDetail loadDetail() throws OperationFailedException, JSONException {
        // The detail object comes straight from the stub. This task does no parsing or checking of
        // its own.
        ConsultOrderDetail detail = mStub.getPhoneConsultDetail(consultId);

        return detail;
    }

    protected void notifySuccess(ConsultOrderDetail detail) throws PackageManager.NameNotFoundException {
        super.onSuccess(detail);

        // A null callback is tolerated; the detail then reaches only the base success handling.
        if (callback != null) {
            callback.onLoaded(detail);
        }
    }


    @Override
    protected void onException(Exception e) {
        super.onException(e);

        // The error path has the same null guard, so the base handling always runs before any
        // callback.
        if (callback != null) {
            callback.onError(e);
        }
    }

}
