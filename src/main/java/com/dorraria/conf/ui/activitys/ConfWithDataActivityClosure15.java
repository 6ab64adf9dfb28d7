package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 强制音频监听类
 * 
 */
class ConfWithDataActivityClosure15 implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure15
     * 
     * @param activity
     */
    ConfWithDataActivityClosure15(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity._forceControlAudio();
    }

}
