/*
 * Applies a tapped consult-type box to the popup: it records the type id and name, shows the name
 * in the header and leaves only that box checked.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.View;

class ConsultTypeClickListener implements View.OnClickListener {

    final ScreeningFilterPopup popup;

    ConsultTypeClickListener(ScreeningFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        int index = 0;
        try {
            // The tag is the list index set when the box was created; a failed read keeps index 0.
            index = (Integer) v.getTag();
        } catch (Exception e) {

        }

        if (index < 0 || index > popup.consultTypes.size()) {
            return;
        }
        popup.consultTypeId = popup.consultTypes.get(index).getType();
        popup.consultName = popup.consultTypes.get(index).getName();
        popup.consultCurrent.setText(popup.consultName);
        popup.setCheckedAt(popup.consultBoxes, index);

    }

}
