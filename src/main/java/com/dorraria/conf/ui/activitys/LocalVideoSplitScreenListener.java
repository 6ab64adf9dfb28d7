/*
 * Reacts to gestures on the local video split screen. A single tap shows the conference menu bar,
 * a double tap toggles the annotation bar by zoom state, and flings are ignored.
 */
package com.dorraria.conf.ui.activitys;

import com.tb.base.ui.control.SplitScreenLayout.ISplitScreenListener;

/**
 * LocalVideoSplitScreenListener SplitScreen点击事件监听
 * 
 */
class LocalVideoSplitScreenListener implements ISplitScreenListener
{
    final ConfWithDataActivity activity;

    /**
     * LocalVideoSplitScreenListener
     * 
     * @param activity
     */
    LocalVideoSplitScreenListener(ConfWithDataActivity activity)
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
        // A zoomed view hides the annotation bar; an unzoomed one shows it.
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
