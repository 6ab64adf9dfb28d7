/*
 * Click handler that finishes the apply-video activity when the button is pressed; it does not
 * call dismiss on the dialog itself.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;

class ApplyFinishDialogListener implements DialogInterface.OnClickListener {

    final DoctorApplyVideoActivity activity;

    ApplyFinishDialogListener(DoctorApplyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
