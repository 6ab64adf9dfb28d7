/*
 * Click handler for a dialog on the video home activity; a click only dismisses the dialog and
 * changes nothing else.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;

class HomeDialogDismissListener implements DialogInterface.OnClickListener {

    final DoctorVideoHomeActivity activity;

    HomeDialogDismissListener(DoctorVideoHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
