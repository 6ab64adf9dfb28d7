/*
 * Forwards a tap on the department popup's cancel view to the popup's listener as onCancel, and
 * does nothing when no listener is set.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.View;

class DepartmentCancelClickListener implements View.OnClickListener {

	final DepartmentFilterPopup popup;

	DepartmentCancelClickListener(DepartmentFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onCancel();
		}
	}

}
