/*
 * Dialog button handler that asks the activity to call the hotline. The clicked dialog is not
 * dismissed here, and the button index is ignored.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.content.DialogInterface;

class OrderActionClickListener implements DialogInterface.OnClickListener {

    final PhoneConsultOrderDetailActivity activity;

    OrderActionClickListener(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.callHotline();
    }
}
