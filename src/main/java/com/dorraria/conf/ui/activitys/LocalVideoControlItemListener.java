/*
 * Handles the local video control window for the self user given at construction. One button turns
 * the camera on or off through the conference manager. The other shows or hides the local video
 * fragment and records the change in the user's operated flags and the split-screen data flags. It
 * then redraws the split layout and rebuilds the menu.
 */
package com.dorraria.conf.ui.activitys;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tb.conf.api.struct.CTBUserEx;
import com.dorraria.conf.ui.toolbars.ControlLoaclVideoWnd;
import com.dorraria.conf.ui.toolbars.ControlLoaclVideoWnd.OnActionItemListener;

import app.conference.res.Id;

/**
 * 本地视频事件监听类
 * 
 */
class LocalVideoControlItemListener implements OnActionItemListener
{
    final ConfWithDataActivity activity;
    private final CTBUserEx user;

    /**
     * LocalVideoControlItemListener
     * 
     * @param activity
     * @param selfUser
     */
    LocalVideoControlItemListener(ConfWithDataActivity activity, CTBUserEx selfUser)
    {
        this.activity = activity;
        user = selfUser;

    }

    @Override
    public void onItemClick(ControlLoaclVideoWnd toolbar, View v)
    {
        if (Id.cb_close_local_camera == v.getId())
        {
            // video on/off.
            if (user.IsVideoEnabled_USB()
                    || user.IsVideoReq_USB())
            {
                activity.mTbConfMgr.MediaStopVideo(1);
                activity._dissmissLocaclVideoControl();
            }
            else
            {
                activity.mTbConfMgr.MediaReqVideo(1);
            }
        }
        else if (Id.cb_close_local_video == v.getId())
        {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

            // Hide and show pass 32768 to ModifyOperated and 512 to modifyConferenceData in
            // swapped argument positions, which keeps the user flag and split data paired with the
            // fragment's visibility.
            if (user.IsVideoWndShow())
            {
                // hide
                user.ModifyOperated(32768, 0);
                ft.hide(activity.mfragmentLocalVideo);
                activity.mconfSplitScreenEvent
                        .modifyConferenceData(
                                0,
                                512);
            }
            else
            {
                // show
                user.ModifyOperated(0, 32768);
                ft.show(activity.mfragmentLocalVideo);
                activity.mconfSplitScreenEvent
                        .modifyConferenceData(
                                512,
                                0);
            }

            // commitAllowingStateLoss commits even if the activity state was already saved,
            // instead of throwing. The split layout and menu are rebuilt only after the
            // transaction is committed.
            ft.commitAllowingStateLoss();
            activity._showsplit();
            activity.mconfMenuEvent.initMenu(activity.mmenuConf);
        }
    }

    @Override
    public void onItemCheckChanged(ControlLoaclVideoWnd toolbar, View v,
            boolean isChecked)
    {

    }

}
