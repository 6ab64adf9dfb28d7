/*
 * Dialog button listener that closes the dialog it is attached to.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

  final VideoOrderDetailActivity activity;

  DismissDialogListener(VideoOrderDetailActivity videoorderdetailactivity) {
    activity = videoorderdetailactivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
