/*
 * Close button of the forced update dialog: it dismisses the dialog and finishes the task's
 * activity.
 */
package com.talvetor.guahao.home;

import android.content.DialogInterface;

class FinishListener implements DialogInterface.OnClickListener {
    final CheckUpdateTask task;

    FinishListener(CheckUpdateTask task) {
        this.task = task;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.finish();
    }
}
