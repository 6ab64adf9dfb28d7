/*
 * Handles delayed messages that hide the video invite tip on HomeActivity, skipping the change
 * when the activity is already finishing.
 */
package com.talvetor.guahao.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideViewHandler extends Handler {
    final HomeActivity activity;

    HideViewHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The delayed message can arrive after finish(); touching views then is skipped.
                if (!activity.isFinishing()) {
                    activity.videoInviteTip.setVisibility(View.GONE);
                }
                break;

            // Any other what value is ignored.
            default:
                break;
        }
    }
}
