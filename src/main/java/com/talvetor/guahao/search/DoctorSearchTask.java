/*
 * Looks up a doctor by keyword on a background task and hands a found result to a callback. call()
 * runs search(), which queries the injected server stub through findDoctorByMobile. onSuccess
 * casts the returned object and passes it to deliverResult.
 */
package com.talvetor.guahao.search;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class DoctorSearchTask extends BaseAsyncTask {

    @Inject
    ServerStub mStub;

    private FindDoctorCallback callback;
    private String keyword;

    public DoctorSearchTask(Activity activity, String keyword, FindDoctorCallback callback) {
        super(activity);
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {

        return search();

    }

    public FindDoctorEntity search() throws OperationFailedException, JSONException {
        return mStub.findDoctorByMobile(keyword);
    }

    @Override
    protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {
        deliverResult((FindDoctorEntity) data);
    }

    /**
     * Runs the base onSuccess first and calls the callback only for a non-null entity. A null
     * result reaches the base handler but never the callback.
     */
    protected void deliverResult(FindDoctorEntity findDoctorEntity) throws PackageManager.NameNotFoundException {
        super.onSuccess(findDoctorEntity);
        if (null != findDoctorEntity) {
            callback.onResult(findDoctorEntity);
        }
    }
}
