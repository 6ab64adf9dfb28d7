/*
 * Background task that sends setVideoRead for an order with flag 0 and discards the Boolean reply
 * after base-class success handling. It has no callback and does not override onException, so
 * errors reach only the base class's handling.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

public class OrderFlagTask extends RoboAsyncTask {

    private long orderId;

    @Inject
    ServerStub mStub;


    public OrderFlagTask(Context context, long orderId) {
        super(context);
        this.orderId = orderId;
    }

    public Boolean fetchFlag() throws OperationFailedException, JSONException {
        return mStub.setVideoRead(orderId, 0);
    }

    protected void deliverFlag(Boolean data) throws Exception {
        super.onSuccess(data);
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {

            return fetchFlag();

    }

    @Override
    protected void onSuccess(Object o) throws Exception {
        // A null reply casts to null without error and is passed on.
        Boolean flag = (Boolean)o;
        deliverFlag(flag);
    }


}
