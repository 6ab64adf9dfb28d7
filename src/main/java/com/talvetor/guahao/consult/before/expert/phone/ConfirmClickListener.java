/*
 * Dialog button handler that asks the activity to cancel the consultation, passing the activity's
 * own consultId field. No dismiss call is made here.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final PhoneConsultOrderDetailActivity activity;

    ConfirmClickListener(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitCancel(activity.consultId);
    }
}
