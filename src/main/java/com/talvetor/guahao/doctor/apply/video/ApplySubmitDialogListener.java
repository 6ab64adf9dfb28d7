package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;

/**
 * Confirm-button handler that resubmits a stored apply request after overriding its activity id,
 * then dismisses the dialog.
 */
class ApplySubmitDialogListener implements DialogInterface.OnClickListener {

    final DoctorApplyVideoActivity activity;
    final DoctorVideoApplyReq request;

    ApplySubmitDialogListener(DoctorApplyVideoActivity activity, DoctorVideoApplyReq request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 replaces the activity id the request was built with before it is sent a second time.
        request.setActivityId(-1L);
        activity.submitApply(request);
        dialog.dismiss();
    }
}
