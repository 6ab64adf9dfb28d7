/*
 * Sends message 51 to each other participant. The user list is read from the conference API, and
 * every entry whose uid differs from the self user's receives one peer message.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

import com.tb.conf.api.struct.CTBUserEx;

import java.util.List;

/**
 * YLMuteAllClickListener 向所有人发送消息
 * 
 */
class YLMuteAllClickListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * YLMuteAllClickListener
     * 
     * @param activity
     */
    YLMuteAllClickListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        // 发送消息给所有人事件

        List<CTBUserEx> lstAllUsers = activity.mconfApi
                .getConfUsersEvent()
                .getConfUsersList();

        for (int i = 0; i < lstAllUsers.size(); i++)
        {
            // Skipping the self uid keeps the message away from the local user; if the list held a
            // uid twice, that user would get two messages.
            if (lstAllUsers.get(i).uid != activity.mselfUser.uid)
            {
                activity.mTbConfMgr
                        .ConfSendMsgToPeer(
                                51,
                                lstAllUsers
                                        .get(i).uid);
            }

        }

    }

}
