/*
 * Handles a loaded video order detail. It stores whether the detail came from an invite, as 1 or
 * 0, under video_invite_flag in private preferences. It then opens the order detail screen through
 * the manager's static context. Load failures are only printed.
 */
package com.talvetor.guahao.common.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talvetor.guahao.consult.before.expert.video.OrderDetailListener;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;

class VideoInviteCallback implements OrderDetailListener {

    final MessageManager manager;
    final boolean invite;

    VideoInviteCallback(MessageManager manager, boolean invite) {
        this.manager = manager;
        this.invite = invite;
    }

    @Override
    public void onLoaded(VideoOrderDetailEntity detail) {
        // 保存邀请状态
        int flag = invite ? 1 : 0;
        SharedPreferences mPref = MessageManager.context.getSharedPreferences("com.lanberio.finddoctor.activity.receiver", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is saved before the detail screen is started.
        mPref.edit().putInt("video_invite_flag", flag).commit();
        // 跳入视频会话详情页
        Intent intent = VideoOrderDetailActivity.intentForDetail(detail, false);
        // Starting an activity from a context that is not an Activity requires NEW_TASK, and this
        // shared context may be one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MessageManager.context.startActivity(intent);
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }
}
