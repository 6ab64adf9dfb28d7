/*
 * Dispatches messages posted to the activity's conference handler, chosen by their what code. It
 * lowers the hand, and sends a leave reason carried in arg1 down the right exit path. It enables
 * USB video capture when allowed. It also runs a once-per-second countdown of the remaining
 * conference time, which shows one toast near five minutes left and leaves automatically at zero.
 * Every message, known or not, is reported as handled.
 */
package com.dorraria.conf.ui.activitys;

import android.os.Handler;
import android.os.Message;

import app.conference.res.StringIds;

/**
 * 会议消息处理回调
 * 
 */
class ConfHandlerCallback implements Handler.Callback
{
    final ConfWithDataActivity activity;

    /**
     * ConfHandlerCallback
     * 
     * @param activity
     */
    ConfHandlerCallback(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case ConfWithDataActivity.CONFHANDLER_HAND_DOWN:
            {
                activity.mTbConfMgr.ConfHandsDown();
                break;
            }
            case ConfWithDataActivity.CONFHANDLER_LEAVE_CONF_REASONE:
            {
                // For this client type, arg2 picks the flag passed with the reason: 0 gives false
                // and any other value gives true. Otherwise a self host finishes the activity with
                // code 4 and the reason, and everyone else leaves with the reason alone.
                if (activity.mconfConfigEvent.isGHWClient())
                {
                    if (msg.arg2 == 0)
                        activity._leaveConf(msg.arg1, false);
                    else
                        activity._leaveConf(msg.arg1, true);

                }
                else if (activity.mTbConfMgr.ConfIsSelfHost())
                {
                    activity._finishActivity(
                            4,
                            msg.arg1);
                }
                else
                {
                    activity._leaveConf(msg.arg1);
                }
            }
            break;
            case ConfWithDataActivity.CONFHANDLER_ENABLE_VIDEO:
                // Video is enabled only when a capture object exists and the self user's USB video
                // flag is set; otherwise the message does nothing.
                if (activity.miVideoCapture != null)
                {
                    if (activity.mselfUser.IsVideoEnabled_USB())
                    {
                        activity.miVideoCapture.enabeVideo();
                        activity.LOG.debug("CONFHANDLER_ENABLE_VIDEO,enabeVideo");
                    }
                }
                break;
            case ConfWithDataActivity.CONFHANDLER_GHW_REDUCE_CONF_TIME:
            {
                long speekRestTime = activity.mGHWConfToolBarEvent.updateConfTime();

                // The flag is set before the toast is shown, so the toast appears at most once.
                // Only remaining times above the error duration and at or below the five-minute
                // duration qualify, so a tick outside that window never toasts.
                if (!activity.mbHasToastOfFiveMinutes
                        && speekRestTime <= ConfWithDataActivity.GHW_TOAST_FIVE_MINUTES_DURATION
                        && speekRestTime > ConfWithDataActivity.GHW_TOAST_FIVE_MINUTES_ERROR_DURATION)
                {
                    activity.mbHasToastOfFiveMinutes = true;
                    if (activity.mToastPopWindow != null)
                    {
                        activity.mToastPopWindow
                                .showToast(
                                        activity.getWindow().getDecorView(),
                                        StringIds.ghw_meeting_five_be_left);
                    }
                }

                // At zero or below, the conference is left, the self-user-left notice is sent and
                // the activity finishes with 1 and 6. Otherwise the same message is reposted one
                // second later, which keeps the countdown running until it reaches zero.
                if (0 >= speekRestTime)
                {
                    // auto exit
                    activity.mTbConfMgr.ConfLeave(false);
                    activity._notifySelfUserLeft();
                    activity._finishActivity(
                            1,
                            6);
                }
                else
                    activity.mhandlerConf
                            .sendEmptyMessageDelayed(
                                    ConfWithDataActivity.CONFHANDLER_GHW_REDUCE_CONF_TIME,
                                    1 * 1000);
            }
        }
        return true;
    }

}
