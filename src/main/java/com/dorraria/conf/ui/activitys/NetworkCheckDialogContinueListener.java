/*
 * Lets the user continue after the network-check dialog. A click only cancels the dialog, so the
 * conference keeps running; the stored activity reference is not used in the handler.
 */
package com.dorraria.conf.ui.activitys;

import android.content.DialogInterface;

/**
 * NetworkCheckDialogContinueListener，取消窗口事件
 * 
 */
class NetworkCheckDialogContinueListener implements DialogInterface.OnClickListener
{
    final ConfWithDataActivity activity;

    /**
     * NetworkCheckDialogContinueListener
     * 
     * @param activity
     */
    NetworkCheckDialogContinueListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
