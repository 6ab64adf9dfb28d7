/*
 * Handles clicks on the ListDialog title and closes the dialog when tapped; the null check guards
 * against a dialog that was never set.
 */
package com.talvetor.guahao.common.view;

import android.view.View;

class HeaderRefreshListener implements View.OnClickListener {

    final ListDialog listDialog;

    HeaderRefreshListener(ListDialog listDialog) {
        this.listDialog = listDialog;
    }

    @Override
    public void onClick(View v) {
        if (listDialog.dialog != null) {
            listDialog.dialog.dismiss();
        }
    }
}
