/*
 * Handles a tap in the card-type dialog by copying the chosen entry into the activity's card-type
 * view and closing the dialog.
 */
package com.talvetor.guahao.hospital.wait;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.common.view.ListDialog;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

	final AddMedicalCardActivity activity;
	final String[] items;
	final ListDialog popup;

	PopupItemClickListener(AddMedicalCardActivity activity, String[] items,
			ListDialog popup) {
		this.activity = activity;
		this.items = items;
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the last item is "cancel" and leaves the selection unchanged
		if (position < items.length - 1) {
			activity.medicalStateView.setText(items[position]);
		}
		// The dialog closes on every tap, cancel included, so one tap always ends the choice.
		popup.dismiss();
	}

}
