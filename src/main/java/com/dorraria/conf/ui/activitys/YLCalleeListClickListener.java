/*
 * Passes a click on to the activity's notification listener, asking it to jump to the conference
 * callee list for this activity.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * ConfNotification通知
 * 
 */
class YLCalleeListClickListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * YLCalleeListClickListener
     * 
     * @param activity
     */
    YLCalleeListClickListener(ConfWithDataActivity activity)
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
