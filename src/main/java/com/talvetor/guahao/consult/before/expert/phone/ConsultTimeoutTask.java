/*
 * A timer task that, when it fires, cancels and clears the activity's hint timer, then hides the
 * hint on the UI thread.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import java.util.TimerTask;

class ConsultTimeoutTask extends TimerTask {
    final PhoneConsultOrderDetailActivity activity;

    ConsultTimeoutTask(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hintTimer.cancel();
        activity.hintTimer = null;

        activity.runOnUiThread(new TimeoutTaskRunnable(this));
    }

}
