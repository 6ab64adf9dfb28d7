package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * ConfWithDataActivityClosure11,离开重新连接对话框事件监听
 * 
 */
class ConfWithDataActivityClosure11 implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure11
     * 
     * @param activity
     */
    ConfWithDataActivityClosure11(ConfWithDataActivity activity)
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
