/*
 * Logs the user out in the background as a RoboGuice async task. call asks the server stub to log
 * out, clears the MessageManager session and returns null. onSuccess sends that null through
 * handleResult, which subclasses override to act after the base success handling.
 */
package com.talvetor.guahao.common.push.receiver;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import roboguice.util.RoboAsyncTask;

public class LogoutTask extends RoboAsyncTask<String> {

    protected LogoutTask(Context context, ServerStub mStub) {
        super(context);
        this.stub = mStub;
    }

    private final ServerStub stub;

    @Override
    public String call() {
        return doLogout();
    }

    /**
     * Override hook: subclasses call super first so the base success handling runs before their
     * own work.
     */
    protected void handleResult(String tip) throws Exception {
        super.onSuccess(tip);
    }

    @Override
    protected void onSuccess(String tip) throws Exception {
        handleResult(tip);
    }

    public String doLogout() {
        stub.logout();
        MessageManager.getInstance(context, stub).clearSession();
        return null;
    }
}
