package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * ConfWithDataActivityClosure7，离开点击事件监听类
 * 
 */
class ConfWithDataActivityClosure7 implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure7
     * 
     * @param activity
     */
    ConfWithDataActivityClosure7(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.mTbConfMgr.ConfLeave(false);
        activity.mApp.mdlgMgr.closeTbDlg(10);
        activity._finishActivity(1, 1);
    }

}
