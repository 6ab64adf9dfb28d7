/*
 * Handles key presses while the join-wait dialog is open, so the back key can cancel joining;
 * other keys are passed on unhandled.
 */
package com.dorraria.conf.ui.activitys;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * JoinWaitDialogKeyListener，退出会议事件监听类
 * 
 */
class JoinWaitDialogKeyListener implements DialogInterface.OnKeyListener
{

    final ConfWithDataActivity activity;

    /**
     * JoinWaitDialogKeyListener
     * 
     * @param activity
     */
    JoinWaitDialogKeyListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode != KeyEvent.KEYCODE_BACK)
        {
            return false;
        }
        // A back press is consumed on key down but acted on only on key up, so one press runs the
        // cancel logic once.
        if (event.getAction() != KeyEvent.ACTION_UP)
        {
            return true;
        }
        // The cancel flag is set first. If the join has already succeeded nothing more happens;
        // otherwise a join that was started is left, and the activity finishes with 3 and 1.
        activity.mbCancelJoinConf = true;
        if (activity.mbJoinConfSuc)
        {
            activity.LOG.debug("has join conf sucess");
        }
        else
        {
            if (activity.mbHasJoinConf)
            {
                activity.LOG.debug("has join conf");
                activity.mTbConfMgr.ConfLeave(false);
            }
            activity._finishActivity(3, 1);
        }
        return true;
    }

}
