package com.dorraria.conf.ui.activitys;

import android.content.DialogInterface;

/**
 * ConfWithDataActivityClosure5，取消框单击监听类
 * 
 */
class ConfWithDataActivityClosure5 implements DialogInterface.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure5
     * 
     * @param activity
     */
    ConfWithDataActivityClosure5(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
