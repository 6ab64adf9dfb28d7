/*
 * Click handler for the popup's blank area that reports a cancel to the popup's listener, and does
 * nothing when no listener is set.
 */
package com.talvetor.guahao.appointment.hospital;

import android.view.View;

class ScreeningDismissListener implements View.OnClickListener {

    final ScreeningPopupView popup;

    ScreeningDismissListener(ScreeningPopupView pop) {
        popup = pop;
    }

    @Override
    public void onClick(View arg0) {
        if (null != popup.listener) {
            popup.listener.onCancel();
        }
    }

}
