package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 结束会议点击事件监听类
 * 
 */
class ConfWithDataActivityClosure6 implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure6
     * 
     * @param activity
     */
    ConfWithDataActivityClosure6(ConfWithDataActivity activity)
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
