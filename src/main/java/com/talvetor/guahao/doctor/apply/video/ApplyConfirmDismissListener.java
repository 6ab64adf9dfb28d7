/*
 * Click handler for a dialog on the video apply activity; a click only dismisses the dialog, so
 * the screen stays as it was.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;

class ApplyConfirmDismissListener implements DialogInterface.OnClickListener {

    final DoctorVideoApplyActivity activity;

    ApplyConfirmDismissListener(DoctorVideoApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
