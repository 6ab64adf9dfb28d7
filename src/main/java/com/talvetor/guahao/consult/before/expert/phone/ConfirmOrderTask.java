/*
 * Background task that sends one order number to the server's deletePhoneOrder call and then
 * signals completion through a CompletionCallback. call runs confirm. onSuccess casts the returned
 * value back to String and routes it to notifySuccess, which runs the base success handling before
 * the callback. onException likewise runs base handling first and then callback.onError.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class ConfirmOrderTask extends BaseAsyncTask {

    @Inject
    private ServerStub mStub;

    private String orderNo;
    private CompletionCallback callback;

    public ConfirmOrderTask(Activity activity, String orderNo, CompletionCallback callback) {
        super(activity);
        this.orderNo = orderNo;
        this.callback = callback;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return confirm();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        notifySuccess((String)t);
    }

    /**
     * Returns a value only after the stub call has completed. An exception from deletePhoneOrder
     * ends the method before the return.
     */
    public String confirm() throws OperationFailedException, JSONException {
        mStub.deletePhoneOrder(orderNo);
        return "";
    }

    protected void notifySuccess(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);

        // The callback may be null, in which case only the base success handling runs. onComplete
        // carries no data, so callers learn only that the call finished.
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);

        // The same null check guards the error path, so a null callback never raises an exception
        // here.
        if (callback != null) {
            callback.onError(e);
        }
    }
}
