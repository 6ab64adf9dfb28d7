package com.dorraria.conf.ui.activitys;

import com.tb.base.ui.control.SplitScreenLayout.ISplitScreenListener;

/**
 * ConfWithDataActivityClosure18 SplitScreen点击事件监听
 * 
 */
class ConfWithDataActivityClosure18 implements ISplitScreenListener
{
    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure18
     * 
     * @param activity
     */
    ConfWithDataActivityClosure18(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSingleTapConfirmed()
    {
        activity._showGHWConfMenuBar();
    }

    @Override
    public void onFlingRight()
    {

    }

    @Override
    public void onFlingLeft()
    {
    }

    @Override
    public void onDoubleTap()
    {
        if (activity.mSplitScreenView.getZoomState())
        {
            activity._hideAnnotateBar();
        }
        else
        {
            activity._showAnnotateBar();
        }
    }
}
