/*
 * Background task that sends the device log through the activity's HJK stub once, swallowing any
 * failure so the task always succeeds with a null result.
 */
package com.talvetor.guahao.home;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import roboguice.util.RoboAsyncTask;

class InitStubTask extends RoboAsyncTask {
    final HomeActivity activity;
    
    @Override
    public Object call() {
        return initHjkStub();
    }
    
    
    @Override
    protected void onSuccess(Object obj) throws Exception {
    	onInitResult((String)obj);
    }
    
    protected InitStubTask(HomeActivity activity, Context context) {
    	super(context);
        this.activity = activity;
    }
    
    /**
     * Catches every exception and prints it, so call() never fails and onSuccess always receives
     * null.
     */
    public String initHjkStub() {
        try {
            activity.mHjkStub.sendImeiLog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Only forwards to the base onSuccess; the null result needs no handling.
     */
    protected void onInitResult(String obj) throws Exception {
    	super.onSuccess(obj);
    }
}
