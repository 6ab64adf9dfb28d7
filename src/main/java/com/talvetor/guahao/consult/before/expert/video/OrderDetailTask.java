/*
 * Fetches one video consultation order by id and hands it to an optional listener. The server stub
 * is injected by RoboGuice when the task is built. call uses it on a worker thread, then onSuccess
 * or onException runs on the UI thread and forwards the entity or the exception. The listener may
 * be null, in which case only the base class handling runs.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

public class OrderDetailTask extends RoboAsyncTask {

    @Inject
    ServerStub mStub;
    private long orderId;
    private OrderDetailListener listener;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return requestDetail();
    }

    @Override
    protected void onSuccess(Object t) throws Exception {
        showDetail((VideoOrderDetailEntity) t);
    }

    public OrderDetailTask(Context context, long orderId, OrderDetailListener listener) {
        super(context);
        this.orderId = orderId;
        this.listener = listener;
    }

    public VideoOrderDetailEntity requestDetail() throws OperationFailedException, JSONException {
        return mStub.getVideoOrderDetail(orderId);
    }

    /**
     * Base class success handling runs first, then the listener gets the entity exactly as the
     * stub returned it.
     */
    protected void showDetail(VideoOrderDetailEntity entity) throws Exception {
        super.onSuccess(entity);
        if (listener != null) {
            listener.onLoaded(entity);
        }
    }

    @Override
    protected void onException(Exception e) {
        // Failures are forwarded unchanged, so the listener can tell network, parse and server
        // errors apart by type.
        super.onException(e);
        if (listener != null) {
            listener.onFailure(e);
        }
    }
}
