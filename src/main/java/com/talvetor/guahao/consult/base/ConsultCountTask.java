/*
 * Task that fetches consultation counts for one consult id from the injected server stub and
 * reports them to an optional callback. call returns the counts as the task's result; onSuccess
 * casts that result back and goes through deliverResult, which runs the base success handling
 * before notifying the callback, while onException likewise runs the base handling before passing
 * the error on.
 */
package com.talvetor.guahao.consult.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.server.api.ServerStub;

import org.json.JSONException;

public class ConsultCountTask extends BaseAsyncTask {

    private long consultId;

    private ConsultCountCallback callback;

    public ConsultCountTask(Activity ctxt, long id, ConsultCountCallback callback) {
        super(ctxt, false, false);
        consultId = id;
        this.callback = callback;
    }

    /**
     * Filled by field injection; fetchCounts dereferences it, so injection must have run before
     * call.
     */
    @Inject
    private ServerStub mStub;

    public ConsultCountInfo fetchCounts() throws OperationFailedException, JSONException {
        return mStub.getPhoneConsultCount(consultId);
    }

    protected void deliverResult(ConsultCountInfo result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // A null callback is allowed; the result is then only seen by the base class.
        if(callback != null){
            callback.onLoaded(result);
        }
    }
    
    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchCounts();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        deliverResult((ConsultCountInfo)t);
    }

    @Override
    protected void onException(Exception e) {
        // Base failure handling runs first, then the callback, if any, gets the same exception.
        super.onException(e);
        if (callback != null) {
            callback.onError(e);
        }
    }

}
