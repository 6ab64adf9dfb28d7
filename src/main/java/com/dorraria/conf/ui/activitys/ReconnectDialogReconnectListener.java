/*
 * Retries the conference after a disconnect. A click closes dialog 15, shows a wait dialog with
 * the connecting text, and then asks the conference manager to rejoin. Because the wait dialog is
 * shown first, it is already on screen when the rejoin call is made.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

import app.conference.res.StringIds;

/**
 * ReconnectDialogReconnectListener，重新加入会议点击事件监听类
 * 
 */
class ReconnectDialogReconnectListener implements View.OnClickListener
{
    final ConfWithDataActivity activity;

    /**
     * ReconnectDialogReconnectListener
     * 
     * @param activity
     */
    ReconnectDialogReconnectListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.mApp.mdlgMgr.closeTbDlg(15);
        activity.mApp.mnotificationMgr.showWaitDlg(activity, StringIds.common_connecting);
        activity.mTbConfMgr.ConfRejoin();
    }

}
