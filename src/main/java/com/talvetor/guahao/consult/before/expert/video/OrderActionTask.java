/*
 * Background task that asks the server to close the video consult for an order with an action
 * type, then reports to an optional callback. call makes the request through the injected
 * ServerStub. onSuccess passes the result to the base class and then the callback, and onException
 * does the same for errors.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class OrderActionTask extends BaseAsyncTask{

    private long orderId;
    private int type;
    private OrderActionCallback callback;

    @Inject
    ServerStub mStub;

    protected OrderActionTask(Activity activity, long orderId, int type, OrderActionCallback callback) {
        super(activity);
        this.orderId = orderId;
        this.type = type;
        this.callback = callback;
    }

    public String fetchResult() throws OperationFailedException, JSONException {
        mStub.closeVideoConsult(orderId, type);
        // The server reply is not kept, so onResult always receives null.
        return null;
    }

    protected void deliverResult(String result) throws PackageManager.NameNotFoundException {
        // Calling super directly avoids recursing into the overriding onSuccess.
        super.onSuccess(result);
        if(callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchResult();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        String result = (String)o;
        deliverResult(result);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        if(callback != null) {
            callback.onError(e);
        }
    }
}
