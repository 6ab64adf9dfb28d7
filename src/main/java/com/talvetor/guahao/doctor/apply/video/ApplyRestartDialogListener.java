/*
 * Click handler that reopens the apply-video screen for the activity's current schedule entity and
 * then closes the dialog.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;
import android.content.Intent;

class ApplyRestartDialogListener implements DialogInterface.OnClickListener {

    final DoctorVideoApplyActivity activity;

    ApplyRestartDialogListener(DoctorVideoApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The intent is built from the base context but started through the activity, so the new
        // screen joins the activity's task.
        final Intent intent = DoctorApplyVideoActivity.createIntent(activity.getBaseContext(), activity.scheduleEntity);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
