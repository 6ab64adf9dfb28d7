package com.dorraria.conf.ui.activitys;

import android.content.DialogInterface;

/**
 * ConfWithDataActivityClosure3，取消窗口事件
 * 
 */
class ConfWithDataActivityClosure3 implements DialogInterface.OnClickListener
{
    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure3
     * 
     * @param activity
     */
    ConfWithDataActivityClosure3(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
