/*
 * Dialog button listener that dismisses the dialog and then calls requestVideoStatus on the
 * activity.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.DialogInterface;

class ResumeClickListener implements DialogInterface.OnClickListener {
    final LockActivity activity;

    ResumeClickListener(LockActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestVideoStatus();
    }
}
