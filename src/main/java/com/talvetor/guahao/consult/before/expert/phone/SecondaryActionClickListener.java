/*
 * Dialog button handler that asks the activity to delete the order. It does no dismissing or
 * confirmation of its own.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.content.DialogInterface;

class SecondaryActionClickListener implements DialogInterface.OnClickListener {

    final PhoneConsultOrderDetailActivity activity;

    SecondaryActionClickListener(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteOrder();
    }
}
