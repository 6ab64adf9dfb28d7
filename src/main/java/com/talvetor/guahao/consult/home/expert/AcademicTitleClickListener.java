/*
 * Toggles academic-title choices in the popup's shared doctorChecked array when a title box is
 * tapped, then has the popup redraw them.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.View;

class AcademicTitleClickListener implements View.OnClickListener {

	final ScreeningFilterPopup popup;

	AcademicTitleClickListener(ScreeningFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		int index = 0;
		try {
			index = (Integer) v.getTag();
		} catch (Exception e) {
		}
		if(index < 0 || index > popup.academicTitles.size()){
			return;
		}
		if(index == 0){
			popup.doctorChecked[0] = true;
		}
		else{
			if(popup.doctorChecked[index]){
				popup.doctorChecked[index] = false;
			}else{
				// Picking a specific title clears the default entry at index 0.
				popup.doctorChecked[index] = true;
				popup.doctorChecked[0] = false;
			}
		}
		popup.setItemCheckForDoctorTitle(popup.doctorChecked);
	}

}
