/*
 * Dialog button handler that dismisses the dialog and then finishes the buy activity, leaving the
 * purchase screen.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.content.DialogInterface;

/*package*/class DialogFinishListener implements DialogInterface.OnClickListener {

    final DoctorPhoneBuyActivity activity;

    /*package*/DialogFinishListener(DoctorPhoneBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
