/*
 * Runs the splash pause off the UI thread and then opens the home screen. call sleeps for the
 * activity's splashDelay and returns an empty string. The success callback passes that string to
 * openHome, which launches HomeActivity with isShow set, calls shouldShowGuide and finishes the
 * welcome screen. An exception from the task is shown as a toast and also ends the activity.
 */
package com.talvetor.guahao.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import roboguice.util.RoboAsyncTask;

class SplashTask extends RoboAsyncTask {

    final WelcomeActivity activity;

    @Inject
    private ServerStub mStub;

    protected SplashTask(WelcomeActivity act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public Object call() throws InterruptedException {
        return waitSplashDelay();
    }

    @Override
    protected void onSuccess(Object t) throws Exception {
        openHome((String) t);
    }

    public String waitSplashDelay() throws InterruptedException {
        long splashDelay = activity.splashDelay;
        // A delay of zero or less skips the sleep, so the home screen opens as soon as the task
        // completes.
        if (splashDelay > 0) {
            Thread.sleep(splashDelay);
        }
        return "";
    }

    protected void openHome(String t) throws Exception {
        super.onSuccess(t);

        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("isShow", true);
        activity.startActivity(intent);

        activity.shouldShowGuide();
        activity.finish();
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        ToastUtils.show(activity, ExceptionMessages.getErrorMessage(e));
        activity.finish();
    }
}
