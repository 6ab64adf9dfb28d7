/*
 * Dismisses the close-conference dialog without leaving the conference. A click only asks the
 * application's dialog manager to close dialog 10, and the conference state is left as it was.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 
 * CloseConfDialogCancelListener，关闭对话框的点击事件类
 * 
 */

class CloseConfDialogCancelListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * CloseConfDialogCancelListener
     * 
     * @param activity
     */
    CloseConfDialogCancelListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.mApp.mdlgMgr.closeTbDlg(10);
    }

}
