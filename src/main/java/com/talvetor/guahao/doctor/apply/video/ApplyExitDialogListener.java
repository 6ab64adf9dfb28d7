/*
 * Click handler for the apply-video screen that first dismisses the dialog and then finishes the
 * activity, taking the user off that screen.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;

class ApplyExitDialogListener implements DialogInterface.OnClickListener {

    final DoctorApplyVideoActivity activity;

    ApplyExitDialogListener(DoctorApplyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
