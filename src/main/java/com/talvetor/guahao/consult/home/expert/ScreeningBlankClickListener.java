/*
 * Turns a tap on the blank area of the screening popup into onCancel on its listener, if one is
 * set.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.View;

class ScreeningBlankClickListener implements View.OnClickListener {

    final ScreeningFilterPopup popup;

    ScreeningBlankClickListener(ScreeningFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onCancel();
        }
    }

}
