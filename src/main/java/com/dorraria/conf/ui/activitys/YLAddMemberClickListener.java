/*
 * Starts inviting other users. A click sends the request with code 200 and this activity to the
 * registered notification listener, and does nothing when no listener is set.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 邀请事件监听类
 * 
 */
class YLAddMemberClickListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * YLAddMemberClickListener
     * 
     * @param activity
     */
    YLAddMemberClickListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        // invite others.
        if (null != activity.mlistenerConfNotification)
            activity.mlistenerConfNotification.TbConfNotification_OnInviteUser(
                    activity,
                    200);
    }

}
