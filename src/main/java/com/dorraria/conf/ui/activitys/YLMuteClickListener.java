/*
 * Forwards a click to the activity's forced audio control, which decides what happens to the
 * audio.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

/**
 * 强制音频监听类
 * 
 */
class YLMuteClickListener implements View.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * YLMuteClickListener
     * 
     * @param activity
     */
    YLMuteClickListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity._forceControlAudio();
    }

}
