/*
 * Asks the server stub whether the user is logged in on a background thread, then on the UI thread
 * stores the answer on HomeActivity and branches to either the logged-in setup or the discovery
 * data load.
 */
package com.talvetor.guahao.home;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import roboguice.util.RoboAsyncTask;

class LoginCheckTask extends RoboAsyncTask{
    final HomeActivity activity;
    
    @Override
    public Object call() {
        return checkLoginState();
    }

    @Override
    protected void onSuccess(Object obj) throws Exception {
    	// The cast and the later if unbox the Boolean returned by call().
    	onLoginStateChecked((Boolean)obj);
    }
    
    protected LoginCheckTask(HomeActivity activity, Context context) {
    	super(context);
        this.activity = activity;
    }
    
    public Boolean checkLoginState() {
        return activity.mStub.isLoggedIn();
    }
    
    protected void onLoginStateChecked(Boolean loggedIn) throws Exception { 
    	super.onSuccess(loggedIn);
        // Stored before the branch so onLoggedIn and later code see the current state.
        activity.loggedIn = loggedIn;
        if (loggedIn) {
            activity.onLoggedIn();
        } else {
            activity.loadDiscoveryData();
        }
    }
}
