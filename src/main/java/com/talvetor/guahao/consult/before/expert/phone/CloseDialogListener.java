/*
 * Dismisses the dialog that was clicked and does nothing else. The which argument and the stored
 * activity play no part in the click.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {

    final PhoneConsultOrderDetailActivity activity;

    CloseDialogListener(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
