/*
 * Turns a click on the popup's cancel view into onCancelled on the popup's listener, and does
 * nothing when no listener is set.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AreaPopupView popup;

    CancelClickListener(AreaPopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (this.popup.listener != null) {
            this.popup.listener.onCancelled();
        }

    }
}
