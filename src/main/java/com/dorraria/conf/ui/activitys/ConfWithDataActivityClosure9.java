package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 
 * ConfWithDataActivityClosure9, 关闭对话框点击事件
 * 
 */
class ConfWithDataActivityClosure9 implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure9
     * 
     * @param activity
     */
    ConfWithDataActivityClosure9(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.mApp.mdlgMgr.closeTbDlg(10);
    }

}
