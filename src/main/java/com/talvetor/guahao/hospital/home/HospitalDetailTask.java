/*
 * Background task that asks the server for the shareable web page address of a hospital and opens
 * it in WebShareAcvtiity. call runs off the main thread and returns the address. onSuccess
 * receives it, runs the base success handling, and starts the share activity from the task's
 * context.
 */
package com.talvetor.guahao.hospital.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.web.WebShareAcvtiity;

import javax.inject.Inject;

import org.json.JSONException;

public class HospitalDetailTask extends BaseAsyncTask {
    private final String hospitalId;
    /**
     * Injected field; it must be populated before call runs, since loadShareUrl dereferences it.
     */
    @Inject private ServerStub server;

    protected HospitalDetailTask(Activity context, String id) {
        super(context);
        hospitalId = id;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        String shareUrl = loadShareUrl();
        return shareUrl;
    }

    public String loadShareUrl() throws OperationFailedException, JSONException {
        // The page key "hospital-home" together with the hospital id selects which address the
        // server returns.
        return server.getH5Url("hospital-home", hospitalId);
    }

    @Override
    protected void onSuccess(Object object)
            throws PackageManager.NameNotFoundException {
        String shareURL = (String) object;
        openShare(shareURL);
    }

    protected void openShare(String shareURL) throws PackageManager.NameNotFoundException{
        // The base success handling runs before the share intent is started.
        super.onSuccess(shareURL);
        Intent intent = WebShareAcvtiity.createIntent(context, shareURL, false, 0);
        context.startActivity(intent);
    }
}
