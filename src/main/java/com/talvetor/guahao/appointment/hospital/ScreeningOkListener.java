/*
 * Click handler for the popup's OK button. It resolves the chosen wait-time and level label ids to
 * strings and hands them, with their values, to the popup's listener; with no listener set the
 * click does nothing.
 */
package com.talvetor.guahao.appointment.hospital;

import android.view.View;

class ScreeningOkListener implements View.OnClickListener {

    final ScreeningPopupView popup;

    ScreeningOkListener(ScreeningPopupView pop) {
        popup = pop;
    }

    @Override
    public void onClick(View arg0) {
        if (null != popup.listener) {
            String waitTimeText = popup.getContext()
                                  .getString(popup.waitTimeLabelId);
            String leverText = popup.getContext()
                               .getString(popup.levelLabelId);
            popup.listener.onConfirm(popup.waitTimeValue, waitTimeText,
                                     popup.levelValue, leverText);
        }
    }

}
