/*
 * Leaves the conference from the network-check dialog. It calls ConfLeave(false), sends the
 * self-user-left notice, and finishes the activity with 1 and 5; only then is the dialog
 * cancelled.
 */
package com.dorraria.conf.ui.activitys;

import android.content.DialogInterface;

/**
 * 离开会议确定
 * 
 */
class NetworkCheckDialogLeaveConfListener implements DialogInterface.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * NetworkCheckDialogLeaveConfListener离开会议
     * 
     * @param activity
     */
    NetworkCheckDialogLeaveConfListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.mTbConfMgr.ConfLeave(false);
        activity._notifySelfUserLeft();
        activity._finishActivity(1, 5);
        dialog.cancel();
    }
}
