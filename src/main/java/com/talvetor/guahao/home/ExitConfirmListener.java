/*
 * Dialog button handler that closes the dialog and then finishes the HomeActivity it was built
 * with.
 */
package com.talvetor.guahao.home;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    ExitConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
