package com.talvetor.guahao.home;

import java.util.TimerTask;

/**
 * Timer callback that sets backPressed to false and exitTimerStarted to true on the HomeActivity.
 */
class ResetFlagsTask extends TimerTask {
    final HomeActivity activity;

    ResetFlagsTask(HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Runs on the Timer's own thread, not the UI thread.
        activity.backPressed = false;
        activity.exitTimerStarted = true;
    }
}
