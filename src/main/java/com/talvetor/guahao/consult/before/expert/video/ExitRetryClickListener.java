/*
 * Dialog button listener that dismisses the dialog and then finishes the activity with result 6,
 * the same as the confirm and cancel listeners.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.DialogInterface;

class ExitRetryClickListener implements DialogInterface.OnClickListener {
    final LockActivity activity;

    ExitRetryClickListener(LockActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishWithResult(6);
    }
}
