/*
 * Dismisses the dialog whose button was pressed and leaves every field of the home activity as it
 * was.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;

class HomeCloseListener implements DialogInterface.OnClickListener {

  final DoctorVideoHomeActivity activity;

  HomeCloseListener(final DoctorVideoHomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
