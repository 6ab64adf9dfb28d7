/*
 * Callback for the video-invite load started by BaseActivity2: a loaded order with status 1 opens
 * its detail screen from the activity. A null entity, any other status or a failure does nothing.
 */
package com.talvetor.guahao.common.base;

import android.content.Intent;

import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;
import com.talvetor.guahao.home.VideoOrderCallback;

class VideoInviteCallback implements VideoOrderCallback {
    final BaseActivity2 activity;

    VideoInviteCallback(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(Exception e) {

    }

    @Override
    public void onLoaded(VideoOrderDetailEntity entity) {
        // start video to detail
        if (entity != null && entity.getOrderStatus() == 1) {
            Intent intentDetail = VideoOrderDetailActivity
                    .intentForDetail(entity, false);
            activity.startActivity(intentDetail);
        }
    }
}
