/*
 * Dialog click handler that only dismisses the dialog, whichever button was pressed. The activity
 * reference takes no part in the click.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final PhoneConsultOrderDetailActivity activity;

    DismissDialogListener(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
