/*
 * Async task that asks ServerStub.canApplyVideo whether a video consultation can be requested for
 * one schedule slot of one doctor. After the base class's own handling, it passes the
 * ConsultResult or the exception to an optional TrendsCallback.
 */
package com.talvetor.guahao.doctor.home;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 申请视频咨询前询问该时段能否申请，结果交给回调
 */
public class ConsultRequestTask extends BaseAsyncTask<ConsultResult> {

    /**
     * Set by field injection, not by the constructor, and call depends on it.
     */
    @Inject
    private ServerStub mStub;

    private String doctorId;
    private long scheduleId;
    private TrendsCallback callback;

    public ConsultRequestTask(Activity activity, String doctorId, long scheduleId, TrendsCallback callback) {
        super(activity);
        this.doctorId = doctorId;
        this.scheduleId = scheduleId;
        this.callback = callback;
    }

    @Override
    public ConsultResult call() throws OperationFailedException, JSONException {
        return mStub.canApplyVideo(doctorId, scheduleId);
    }

    @Override
    protected void onSuccess(ConsultResult result) throws PackageManager.NameNotFoundException {
        // The base class handles the result first, then the callback gets it. With a null callback
        // the result is simply dropped.
        super.onSuccess(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    protected void onException(Exception e) {
        // With a null callback, errors get only the base class's handling.
        super.onException(e);
        if (callback != null) {
            callback.onError(e);
        }
    }
}
