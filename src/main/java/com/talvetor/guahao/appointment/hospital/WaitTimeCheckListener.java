/*
 * Click handler for the wait-time checkboxes. The box's tag gives its index, whose value and label
 * become the popup's current wait-time choice; the label is shown and only that box stays checked.
 */
package com.talvetor.guahao.appointment.hospital;

import android.view.View;

class WaitTimeCheckListener implements
        View.OnClickListener {

    final ScreeningPopupView popup;

    WaitTimeCheckListener(ScreeningPopupView pop) {
        popup = pop;
    }

    @Override
    public void onClick(View v) {
        // A missing or non-Integer tag falls back to index 0, the default entry.
        int index = 0;
        try {
            index = (Integer) v.getTag();
        } catch (Exception e) {
        }
        int maxIndex = popup.waitTimeLabels.length <
                       popup.waitTimeValues.length ?
                       popup.waitTimeLabels.length
                       : popup.waitTimeValues.length;
        if (index < 0 || index > maxIndex) {
            return;
        }
        popup.waitTimeValue = popup.waitTimeValues[index];
        popup.waitTimeLabelId = popup.waitTimeLabels[index];
        popup.waitTimeText.setText(popup.waitTimeLabelId);
        popup.checkOnly(popup.waitTimeBoxes, index);
    }

}
