/*
 * Click handler for the optional update dialog's negative button; it only closes the dialog and
 * leaves the app running.
 */
package com.talvetor.guahao.home;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final CheckUpdateTask task;

    DismissListener(CheckUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
