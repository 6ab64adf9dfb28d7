package com.talvetor.guahao.home;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the splash work on the main thread when WelcomeActivity's delayed message arrives.
 */
class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        // The no-argument Handler binds to the looper of the creating thread, here the UI thread
        // during activity construction.
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Every message, whatever its what value, starts a new SplashTask.
        SplashTask task = new SplashTask(activity, activity);
        task.execute();
    }
}
