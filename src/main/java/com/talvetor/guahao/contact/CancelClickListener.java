/*
 * Dialog button handler that cancels the clicked dialog, which also fires any cancel listener
 * attached to that dialog.
 */
package com.talvetor.guahao.contact;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MyContactActivity activity;

    CancelClickListener(MyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
