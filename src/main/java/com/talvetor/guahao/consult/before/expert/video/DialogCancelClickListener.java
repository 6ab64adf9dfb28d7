/*
 * Cancels the dialog it was built with when the view is clicked. Unlike dismiss, cancel also fires
 * the dialog's cancel listener.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final LockActivity activity;
    final Dialog dialog;

    DialogCancelClickListener(LockActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
    }
}
