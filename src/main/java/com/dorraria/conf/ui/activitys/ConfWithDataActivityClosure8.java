package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 
 * ConfWithDataActivityClosure8，关闭对话框的点击事件类
 * 
 */

class ConfWithDataActivityClosure8 implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure8
     * 
     * @param activity
     */
    ConfWithDataActivityClosure8(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.mApp.mdlgMgr.closeTbDlg(10);
    }

}
