/*
 * Dialog button handler that dismisses the dialog passed to onClick; unlike cancel(), this does
 * not trigger the dialog's cancel callback.
 */
package com.talvetor.guahao.contact;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final UpdatePersonalInfoActivity activity;

    DismissClickListener(UpdatePersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
