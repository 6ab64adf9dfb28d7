/*
 * Dialog button listener that only dismisses its dialog, leaving the activity running.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final LockActivity activity;

    DismissClickListener(LockActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
