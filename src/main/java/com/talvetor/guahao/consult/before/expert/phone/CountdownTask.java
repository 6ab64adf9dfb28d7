/*
 * Timer tick that counts activity.consultTime down. While time is positive it posts a label update
 * to the UI thread. Otherwise it stops and clears the timer and posts the button re-enable.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import java.util.TimerTask;

/**
 * 更新等待倒数时间的任务
 *
 */
class CountdownTask extends TimerTask {

    final PhoneConsultOrderDetailActivity activity;

    CountdownTask(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.consultTime <= 0) {
            activity.refreshTimer.cancel();
            activity.refreshTimer = null;

            activity.runOnUiThread(new EnableButtonRunnable(this));
        } else {
            activity.runOnUiThread(new CountdownTextRunnable(this));
        }

        // Runs on every tick, including the last. Starting from 2, two label updates happen, then
        // the third tick stops the timer and leaves -1.
        activity.consultTime--;
    }
}
