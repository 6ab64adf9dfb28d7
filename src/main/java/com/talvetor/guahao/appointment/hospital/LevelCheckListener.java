/*
 * Click handler for the level checkboxes. It reads the box's index from its tag, copies the level
 * value and label at that index into the popup, shows the label and leaves only that box checked.
 */
package com.talvetor.guahao.appointment.hospital;

import android.view.View;

class LevelCheckListener implements
        View.OnClickListener {

    final ScreeningPopupView popup;

    LevelCheckListener(ScreeningPopupView pop) {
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
        int maxIndex = popup.levelLabels.length < popup.levelValues.length ?
                       popup.levelLabels.length
                       : popup.levelValues.length;
        if (index < 0 || index > maxIndex) {
            return;
        }
        popup.levelValue = popup.levelValues[index];
        popup.levelLabelId = popup.levelLabels[index];
        popup.levelText.setText(popup.levelLabelId);
        popup.checkOnly(popup.levelBoxes, index);
    }

}
