/*
 * Cancels the exit-conference dialog. A click closes dialog 10 through the application's dialog
 * manager and changes nothing else, so the user stays in the conference.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 
 * ExitConfDialogCancelListener, 关闭对话框点击事件
 * 
 */
class ExitConfDialogCancelListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ExitConfDialogCancelListener
     * 
     * @param activity
     */
    ExitConfDialogCancelListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.mApp.mdlgMgr.closeTbDlg(10);
    }

}
