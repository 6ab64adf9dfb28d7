/*
 * Gathers the screening popup's current selections when the confirm view is tapped and reports
 * them in a single onConfirm call.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.View;

import java.util.ArrayList;

class ScreeningConfirmClickListener implements View.OnClickListener {

    final ScreeningFilterPopup popup;

    ScreeningConfirmClickListener(ScreeningFilterPopup popup) {

        this.popup = popup;

    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {

            ArrayList<Integer> idList = new ArrayList<>();
            ArrayList<String> nameList = new ArrayList<>();

            // Checked flags map to academicTitles by index, so when the default entry at index 0
            // is checked it contributes its -1 id; flags past the end of the list are skipped.
            for (int i = 0; i < popup.doctorChecked.length; i++){
                if(popup.doctorChecked[i]) {
                    if (i < popup.academicTitles.size()) {
                        idList.add(popup.academicTitles.get(i).getTitleId());
                        nameList.add(popup.academicTitles.get(i).getName());
                    }
                }
            }
            popup.listener.onConfirm(popup.consultTypeId, popup.consultName,
                    idList, nameList, popup.levelValue, popup.levelName);
        }
    }
}
