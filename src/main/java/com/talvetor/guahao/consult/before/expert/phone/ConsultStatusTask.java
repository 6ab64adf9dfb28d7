/*
 * Background task that asks the server whether the phone consultation with the given id can be
 * accessed, and passes the Boolean answer to a BooleanCallback. call runs queryStatus. onSuccess
 * casts the answer back and hands it to notifySuccess, which runs the base success handling before
 * callback.onResult. On failure, onException runs base handling first and then callback.onError.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class ConsultStatusTask extends BaseAsyncTask {

    @Inject
    private ServerStub mStub;

    private long consultId;
    private BooleanCallback callback;

    public ConsultStatusTask(Activity activity, long id, BooleanCallback callback) {
        super(activity);
        this.consultId = id;
        this.callback = callback;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return queryStatus();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        notifySuccess((Boolean)t);
    }

    public Boolean queryStatus() throws OperationFailedException, JSONException {
        // The stub's Boolean is returned as is, with no default applied.
        Boolean result = mStub.canAccessPhoneConsult(consultId);

        return result;
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);

        // With a null callback, errors get only the base handling.
        if (callback != null) {
            callback.onError(e);
        }
    }

    protected void notifySuccess(Boolean result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);

        // A null callback is allowed here too; the result then reaches only the base success
        // handling.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
