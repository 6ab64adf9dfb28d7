package com.dorraria.conf.ui.activitys;

import com.tb.base.ui.control.SplitScreenLayout.ISplitScreenListener;

/**
 * ConfWithDataActivityClosure19 ，SplitScreen监听类
 * 
 */
class ConfWithDataActivityClosure19 implements ISplitScreenListener
{

    final ConfWithDataActivity activity;

    /**
     * ConfWithDataActivityClosure19
     * 
     * @param activity
     */
    ConfWithDataActivityClosure19(ConfWithDataActivity activity)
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
        if (activity.mconfConfigEvent.isConfStdClient())
            activity.mslidingMenu.showMenu();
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
