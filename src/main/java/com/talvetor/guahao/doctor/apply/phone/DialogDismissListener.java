/*
 * Dialog button handler that asks the buy activity to create the order with false as its flag,
 * then dismisses the dialog.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.content.DialogInterface;

/*package*/class DialogDismissListener implements DialogInterface.OnClickListener {

    final DoctorPhoneBuyActivity activity;

    /*package*/DialogDismissListener(DoctorPhoneBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.createOrder(false);
        dialog.dismiss();
    }
}
