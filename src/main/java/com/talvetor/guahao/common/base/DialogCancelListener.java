/*
 * Cancelling the dialog cancels the owning BaseAsyncTask, passing true so that a running task may
 * be interrupted.
 */
package com.talvetor.guahao.common.base;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseAsyncTask owner;

    DialogCancelListener(BaseAsyncTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.cancel(true);
    }
}
