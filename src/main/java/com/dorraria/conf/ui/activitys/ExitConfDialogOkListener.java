/*
 * Confirms leaving from the exit dialog. It calls ConfLeave(false), closes dialog 10, and then
 * finishes the activity with arguments 1 and 2, where the close dialog's leave path passes 1 and
 * 1.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 离开会议确认框对话框事件
 * 
 */
class ExitConfDialogOkListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ExitConfDialogOkListener,离开窗口
     * 
     * @param activity
     */
    ExitConfDialogOkListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.mTbConfMgr.ConfLeave(false);
        activity.mApp.mdlgMgr.closeTbDlg(10);
        activity._finishActivity(1, 2);
    }

}
