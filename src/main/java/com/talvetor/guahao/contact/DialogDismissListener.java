/*
 * Dialog button handler that closes the fragment's shared mDialog, the one the long-click listener
 * shows, not the dialog passed in.
 */
package com.talvetor.guahao.contact;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final BaseContactListFragment fragment;

    DialogDismissListener(BaseContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.mDialog.dismiss();
    }
}
