/*
 * Applies a tapped hospital-level box: stores its value and label text in the popup, shows the
 * label in the header and checks only that box.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.View;

class ScreeningLevelClickListener implements View.OnClickListener {

	final ScreeningFilterPopup popup;

	ScreeningLevelClickListener(ScreeningFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		int index = 0;
		try {
			index = (Integer) v.getTag();
		} catch (Exception e) {
		}
		// The usable count is the shorter of the label and value arrays, as in createCheckBoxes.
		int size = popup.levelLabels.length < popup.levelValues.length ? popup.levelLabels.length
				: popup.levelValues.length;
		if(index < 0 || index > size){
			return;
		}
		popup.levelValue = popup.levelValues[index];
		popup.levelName =  popup.getContext().getString(popup.levelLabels[index]);
		popup.levelCurrent.setText(popup.levelName);
		popup.setCheckedAt(popup.levelBoxes, index);
	}

}
