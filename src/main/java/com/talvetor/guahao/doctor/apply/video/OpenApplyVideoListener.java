/*
 * Dialog button handler that opens DoctorApplyVideoActivity for the home activity's current
 * schedule and then dismisses the dialog. The intent is built from the activity's base context.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;
import android.content.Intent;

class OpenApplyVideoListener implements DialogInterface.OnClickListener {

  final DoctorVideoHomeActivity activity;

  OpenApplyVideoListener(final DoctorVideoHomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = DoctorApplyVideoActivity.createIntent(
        activity.getBaseContext(), activity.schedule);
    activity.startActivity(intent);
    dialog.dismiss();
  }

}
