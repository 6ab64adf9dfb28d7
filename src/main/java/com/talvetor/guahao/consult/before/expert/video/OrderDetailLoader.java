/*
 * Background task that loads a video order's detail from the server by order id and hands it to an
 * optional callback. call fetches the detail through the injected ServerStub. onSuccess casts the
 * result, lets the base class handle it, then calls onDetailLoaded. onException forwards errors to
 * the base class first and then to onError.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class OrderDetailLoader extends BaseAsyncTask {

    private long orderId;
    private OrderDetailLoaderCallback callback;

    @Inject
    ServerStub mStub;

    public OrderDetailLoader(Activity activity, long orderId, OrderDetailLoaderCallback callback) {
        super(activity);
        this.orderId = orderId;
        this.callback = callback;
    }

    public VideoOrderDetailEntity getOrderDetail() throws OperationFailedException, JSONException {
        VideoOrderDetailEntity detail = mStub.getVideoOrderDetail(orderId);
        return detail;
    }

    protected void deliverDetail(VideoOrderDetailEntity entity) throws PackageManager.NameNotFoundException {
        super.onSuccess(entity);
        if(callback != null) {
            callback.onDetailLoaded(entity);
        }
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return getOrderDetail();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        // The cast relies on call having returned a VideoOrderDetailEntity. A null detail passes
        // through unchanged to the callback.
        VideoOrderDetailEntity detail = (VideoOrderDetailEntity)o;
        deliverDetail(detail);
    }

    @Override
    protected void onException(Exception e) {
        // Base-class handling runs first, so the callback sees the error after it.
        super.onException(e);
        if(callback != null) {
            callback.onError(e);
        }
    }
}
