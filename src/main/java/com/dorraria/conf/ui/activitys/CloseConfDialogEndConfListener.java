/*
 * Handles the end-conference choice of the close dialog. A click calls ConfLeave(true) and then
 * closes dialog 10; the activity is not finished here.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 结束会议点击事件监听类
 * 
 */
class CloseConfDialogEndConfListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * CloseConfDialogEndConfListener
     * 
     * @param activity
     */
    CloseConfDialogEndConfListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.mTbConfMgr.ConfLeave(true);
        activity.mApp.mdlgMgr.closeTbDlg(10);
    }

}
