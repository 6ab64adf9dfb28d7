/*
 * Timer callback that posts hideHint to the UI thread. TimerTask runs on the timer's own thread,
 * and views may only be changed on the UI thread.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import java.util.TimerTask;

/**
 * 提示显示 3 秒后收起
 */
class HideHintTask extends TimerTask {

    final PhoneConsultOrderDetailActivity activity;

    HideHintTask(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideHint();
            }
        });
    }
}
