/*
 * Closes the conference from its close button. A self host calls ConfLeave(true) and anyone else
 * calls ConfLeave(false). In both cases the activity then finishes with arguments 1 and 3.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 离开会议或者主持人点击事件
 * 
 */
class YLCloseClickListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * YLCloseClickListener
     * 
     * @param activity
     */
    YLCloseClickListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        // end conf.
        if (activity.mTbConfMgr.ConfIsSelfHost())
        {
            activity.mTbConfMgr.ConfLeave(true);
        }
        else
        {
            activity.mTbConfMgr.ConfLeave(false);
        }
        activity._finishActivity(1, 3);
    }
}
