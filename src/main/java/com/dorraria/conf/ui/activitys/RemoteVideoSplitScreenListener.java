/*
 * Reacts to gestures on the remote video split screen. A single tap shows the conference menu bar,
 * and a right fling opens the sliding menu, but only for the standard client type. A double tap
 * toggles the annotation bar, and left flings do nothing.
 */
package com.dorraria.conf.ui.activitys;

import com.tb.base.ui.control.SplitScreenLayout.ISplitScreenListener;

/**
 * RemoteVideoSplitScreenListener ，SplitScreen监听类
 * 
 */
class RemoteVideoSplitScreenListener implements ISplitScreenListener
{

    final ConfWithDataActivity activity;

    /**
     * RemoteVideoSplitScreenListener
     * 
     * @param activity
     */
    RemoteVideoSplitScreenListener(ConfWithDataActivity activity)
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
