/*
 * Receives events from the conference library and routes them into LockActivity. The user-list
 * event turns each UserInfo into a VideoUserInfo with a numeric id and a type, and reports the
 * list while no countdown is set. The over-conversation event either shows an end confirmation or
 * leaves the conference, depending on the same hasCountdown flag. Meeting join and leave send
 * video actions 0 and 1 for the order's consult id. UI termination passes its two codes to
 * handleConfError. Events with no handling here return false.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorraria.conf.export.ITBConfNotificationListener;
import com.dorraria.conf.export.UserInfo;
import com.dorraria.conf.ghw.EnumEventType;
import com.dorraria.conf.ghw.EnumToastType;

import java.util.ArrayList;
import java.util.List;

class ConfNotificationListener implements ITBConfNotificationListener{
    final LockActivity activity;

    ConfNotificationListener(LockActivity activity) {
        this.activity = activity;
    }

    public boolean TbConfNotification_OnShowToast(Context context, EnumToastType enumToastType) {
        return false;
    }

    public boolean TbConfNotification_OnUserList(Context context, List<UserInfo> list) {
        List<VideoUserInfo> users = new ArrayList<VideoUserInfo>();
        if(list != null) {
            for(int i = 0; i<list.size();i++) {
                VideoUserInfo user = new VideoUserInfo();
                UserInfo info = list.get(i);
                // A username that does not parse as a long leaves the user id unset, and the user
                // is still added to the list.
                try{user.setUserId(Long.parseLong(info.szRegUsername));}catch(Exception ex){};
                // 0: host, 2: bystander, 1: other participant
                if(info.IsHost()) {
                    user.setUserType(0);
                } else if(info.IsBystander()) {
                    user.setUserType(2);
                } else {
                    user.setUserType(1);
                }
                users.add(user);
            }
        }
        // ConfTimeCallback sets hasCountdown when the server returns a non-negative countdown.
        // While it is set, user lists are not reported.
        if(!activity.hasCountdown) {
            activity.reportVideoUsers(activity.orderEntity.getConsultId(), users);
        }
        return true;
    }

    public boolean TbConfNotification_OnUserJoined(Context context, UserInfo userInfo) {
        return false;
    }

    public boolean TbConfNotification_OnUserLeft(Context context, UserInfo userInfo) {
        return false;
    }

    public boolean TbConfNotification_OverConversation(Context context) {
        if(activity.hasCountdown) {
            activity.showEndConfirmDialog(context);
        } else {
            // Without a countdown the conference is left at once with the false flag, whereas
            // LeaveConfCallback passes true.
            activity.confExport.tb_leaveConf(false);
        }
        return true;
    }

    public boolean TbConfNotification_OnConfUITerminate(Context context, int i, int i2) {
        activity.handleConfError(i, i2);
        return true;
    }

    public boolean TbConfNotification_OnInviteUser(Activity activity, int i) {
        return false;
    }

    public boolean TbConfNotification_OnShowUI(Context context, View view, EnumEventType enumEventType) {
        // The case dialog is shown for every OnShowUI event whatever the event type, and false is
        // still returned.
        activity.showCaseDialog(context);
        return false;
    }

    public boolean TbConfNotification_OnJump2ConfCalleeList(Context context) {
        return false;
    }

    public boolean TbConfNotification_OnConversationGroupChange(int i) {
        return false;
    }

    public boolean TbConfNotification_OnActivityReuslt(Context context, int i, int i1, Intent intent) {
        return false;
    }

    public boolean TbConfNotification_OnActivityDestory() {
        return false;
    }

    @Override
    public boolean TbConfNotification_OnMeetingJoined(Context context, UserInfo userInfo) {
        activity.sendVideoAction(activity.orderEntity.getConsultId(), 0);

        return true;
    }

    @Override
    public boolean TbConfNotification_OnMeetingLeft(Context context, UserInfo userInfo) {
        activity.sendVideoAction(activity.orderEntity.getConsultId(), 1);
        return true;
    }
}
