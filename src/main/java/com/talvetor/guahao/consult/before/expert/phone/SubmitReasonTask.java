/*
 * Background task that cancels one phone-consultation order on the server with a given reason and
 * reports to a SubmitCallback. call runs submit. onSuccess casts the result to Boolean and routes
 * it through notifySuccess, where base handling runs before callback.onResult. onException runs
 * base handling before callback.onError.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class SubmitReasonTask extends BaseAsyncTask {

    @Inject
    private ServerStub mStub;

    private long consultId;
    private String reason;
    private SubmitCallback callback;

    public SubmitReasonTask(Activity activity, long consultId, String reason, SubmitCallback callback) {
        super(activity);
        this.consultId = consultId;
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return submit();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        notifySuccess((Boolean)t);
    }

    public Boolean submit() throws OperationFailedException, JSONException {

        mStub.cancelPhoneOrder(consultId, reason);

        // submit itself only ever returns true. Any other outcome has to arrive as an exception
        // thrown by the stub call.
        return true;
    }

    protected void notifySuccess(Boolean result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);

        // The callback is optional; a null callback skips it and only the base handling runs.
        if (callback != null) {
            callback.onResult(result);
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
