/*
 * Handles messages posted to the lock activity's handler. A message with code 11 closes the
 * activity, with result 7 when needCloseDetail is set and with a plain finish otherwise, and then
 * stops its sound.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.os.Handler;
import android.os.Message;

class ConfHandler extends Handler {
    final LockActivity activity;

    ConfHandler(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11) {
            if (activity.needCloseDetail) {
                activity.finishWithResult(7);
            } else {
                activity.finish();
            }
            activity.stopSound();
        }
    }
}
