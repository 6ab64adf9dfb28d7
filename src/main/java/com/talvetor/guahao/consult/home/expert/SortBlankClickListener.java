/*
 * Reports a tap on the sort popup's blank area to its callback as onCleared, if a callback is set.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.View;

class SortBlankClickListener implements View.OnClickListener {

	final SortFilterPopup popup;

	SortBlankClickListener(SortFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onCleared();
		}
	}

}
