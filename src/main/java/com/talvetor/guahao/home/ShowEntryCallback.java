package com.talvetor.guahao.home;

import android.view.View;

import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;

/**
 * Shows the video invite tip on HomeActivity when the loaded order has status 1, and keeps that
 * order for later use.
 */
class ShowEntryCallback implements VideoOrderCallback {
    final HomeActivity activity;

    ShowEntryCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(VideoOrderDetailEntity entity) {
        // A null entity, such as when no consult exists, leaves the tip hidden.
        if (entity != null) {
            if (entity.getOrderStatus() == 1) {
                activity.videoInviteTip.setVisibility(View.VISIBLE);
                // message 1 hides the tip again after 30 seconds
                activity.messageHandler.sendEmptyMessageDelayed(1, 30000L);

                // Stored only for status 1; other statuses keep any earlier value.
                activity.videoOrderDetail = entity;
            }
        }
    }

    @Override
    public void onFailed(Exception ex) {
    }
}
