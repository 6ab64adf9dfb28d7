/*
 * Click handler for the storage-invalid dialog: any button press finishes the activity that owns
 * the dialog.
 */
package com.talvetor.guahao.common.base;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity2 activity;

    ExitDialogListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
