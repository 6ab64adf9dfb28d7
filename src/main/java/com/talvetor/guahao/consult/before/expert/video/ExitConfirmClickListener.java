/*
 * Dialog button listener that dismisses the dialog and then finishes the activity with result 6,
 * as the cancel and retry listeners do.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.DialogInterface;

class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final LockActivity activity;

    ExitConfirmClickListener(LockActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishWithResult(6);
    }
}
