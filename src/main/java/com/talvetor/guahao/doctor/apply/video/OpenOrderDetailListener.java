/*
 * Dialog button handler that opens VideoOrderDetailActivity for the home activity's consultId and
 * then dismisses the dialog. consultId is read when the button is pressed, not when the listener
 * is built.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;

import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;

class OpenOrderDetailListener implements DialogInterface.OnClickListener {

  final DoctorVideoHomeActivity activity;

  OpenOrderDetailListener(final DoctorVideoHomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.startActivity(VideoOrderDetailActivity.intentForOrderId(activity,
        activity.consultId));
    dialog.dismiss();
  }

}
