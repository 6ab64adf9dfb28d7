/*
 * Handles the leave choice of the close dialog. It calls ConfLeave(false), closes dialog 10, and
 * finishes the activity with arguments 1 and 1.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * CloseConfDialogExitConfListener，离开点击事件监听类
 * 
 */
class CloseConfDialogExitConfListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * CloseConfDialogExitConfListener
     * 
     * @param activity
     */
    CloseConfDialogExitConfListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        // Unlike the end-conference listener, this one passes false to ConfLeave and also finishes
        // the activity.
        activity.mTbConfMgr.ConfLeave(false);
        activity.mApp.mdlgMgr.closeTbDlg(10);
        activity._finishActivity(1, 1);
    }

}
