package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * ConfNotification通知
 * 
 */
class ConfWithDataActivityClosure16 implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure16
     * 
     * @param activity
     */
    ConfWithDataActivityClosure16(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.mlistenerConfNotification
                .TbConfNotification_OnJump2ConfCalleeList(activity);
    }

}
