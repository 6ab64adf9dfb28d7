/*
 * Click handler for a dialog on the video apply activity; pressing the button just dismisses that
 * dialog and changes no other state.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;

class ApplyDialogDismissListener implements DialogInterface.OnClickListener {

    final DoctorVideoApplyActivity activity;

    ApplyDialogDismissListener(DoctorVideoApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
