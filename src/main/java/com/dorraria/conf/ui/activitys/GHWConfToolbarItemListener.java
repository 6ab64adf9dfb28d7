/*
 * Maps clicks on the conference toolbar to actions on the activity, matched by view id. It toggles
 * the self user's video and switches the local camera fragment's state. It switches between the
 * split-screen layout and shared-document display, opens the exit dialog, or forwards a scan
 * request to an external notification listener. Check changes are ignored.
 */
package com.dorraria.conf.ui.activitys;

import android.view.View;

import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntThumbnail;
import com.dorraria.conf.ghw.EnumEventType;
import com.dorraria.conf.ghw.GHWConfToolbar;
import com.dorraria.conf.ghw.GHWConfToolbar.OnActionItemListener;

import java.util.ArrayList;

import app.conference.res.Id;

/**
 * 工具栏事件监听类
 * 
 */
class GHWConfToolbarItemListener implements OnActionItemListener
{

    final ConfWithDataActivity activity;

    /**
     * 默认构造函数
     * 
     * @param activity
     */
    GHWConfToolbarItemListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(GHWConfToolbar toolbar, View v)
    {
        if (v.getId() == Id.menuVideoOn)
        {
            // video on/off.
            if (activity.mselfUser.IsVideoEnabled_USB())
            {
                activity.mTbConfMgr.MediaStopVideo(1);
            }
            else
            {
                activity.mTbConfMgr.MediaForceEnabledVideo(1);
            }
        }
        else if (v.getId() == Id.menuChangeVideoState)
        {
            // The fragment is used only when it exists and is added, since it may be null or not
            // yet attached.
            if (activity.mfragmentLocalVideo != null
                    && activity.mfragmentLocalVideo.isAdded())
            {
                activity.mfragmentLocalVideo.changeCameraState();
            }
        }
        else if (v.getId() == Id.menuCamera)
        {
            // doc menu
            if (activity.mconfSplitScreenEvent.hasConferenceData() != 0)
            {
                activity._removeConfData();
                activity.mconfSplitScreenEvent
                        .modifyConferenceData(
                                0,
                                8);
                activity._showsplit();
            }
            else
            {
                // show doc share.
                TBSyncInfo syncInfo;
                ArrayList<CAntThumbnail> lstDoc = activity.mTbConfMgr.AntGetDocList();
                // If documents exist, the current sync info is kept when its module type is
                // already 4. Otherwise the first listed document becomes the current show at page
                // 1. With no documents, a new sync info with module type 4 and doc id -1 is shown
                // instead.
                boolean hasDoc = (lstDoc.size() == 0) ? false : true;
                if (hasDoc)
                {
                    syncInfo = activity.mTbConfMgr.AntGetMySyncInfo();
                    if (syncInfo.nModuleType != 4)
                    {
                        CAntThumbnail tbDoc = lstDoc.get(0);
                        syncInfo.nModuleType = (byte) tbDoc.moduleType;
                        syncInfo.nDocId = tbDoc.docId;
                        syncInfo.nPageId = 1;
                        activity.mTbConfMgr.AntSetCurShow(
                                syncInfo.nModuleType,
                                syncInfo.nDocId,
                                syncInfo.nPageId,
                                (byte) 0);
                    }
                }
                else
                {
                    syncInfo = new TBSyncInfo();
                    syncInfo.nModuleType = 4;
                    syncInfo.nDocId = -1;
                }

                activity._showModule(syncInfo);
            }
        }
        else if (v.getId() == Id.menuExit)
        {
            // exit conf
            activity._showExitConfDlg();
        }
        else if (v.getId() == Id.menuScan)
        {

            // Scan
            View peopleView = activity.getWindow().getDecorView();

            // The scan request is sent only when a notification listener is registered, and it
            // passes the window's decor view along with the event type.
            if (null != activity.mlistenerConfNotification)
            {
                activity.mlistenerConfNotification.TbConfNotification_OnShowUI(
                        activity,
                        peopleView,
                        EnumEventType.btn_menuScan);
            }
        }
        else if (v.getId() == Id.menuHandDown)
        {
            activity._showExitConfDlg();
        }
    }

    @Override
    public void onItemCheckChanged(GHWConfToolbar toolbar, View v, boolean isChecked)
    {
    }

}
