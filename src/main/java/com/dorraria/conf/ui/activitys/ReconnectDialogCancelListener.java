/*
 * Gives up reconnecting to the conference. A click calls ConfLeave(false), closes dialog 15
 * through the dialog manager, and finishes the activity with arguments 2 and 1.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * ReconnectDialogCancelListener,离开重新连接对话框事件监听
 * 
 */
class ReconnectDialogCancelListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ReconnectDialogCancelListener
     * 
     * @param activity
     */
    ReconnectDialogCancelListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.mTbConfMgr.ConfLeave(false);
        activity.mApp.mdlgMgr.closeTbDlg(15);
        activity._finishActivity(2, 1);
    }

}
