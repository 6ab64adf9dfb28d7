/*
 * Dialog button listener that dismisses the dialog and then calls startWaiting on the activity. It
 * does not call finish here.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final LockActivity activity;

    FinishClickListener(LockActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startWaiting();
    }
}
