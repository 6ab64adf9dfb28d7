/*
 * Handles taps in the unfollow list dialog. Row 0 removes the hospital from favorites through the
 * fragment, and every tap, including row 0, closes the dialog.
 */
package com.talvetor.guahao.hospital.home;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.common.view.ListDialog;

class FavDialogListener implements AdapterView.OnItemClickListener {
	final HospitalHomeFragment fragment;
	final ListDialog dialog;

	FavDialogListener(HospitalHomeFragment hospitalHomeFragment,
			ListDialog listDialog) {
		fragment = hospitalHomeFragment;
		dialog = listDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Any row other than the first only closes the dialog.
		if (i != 0) {
			dialog.dismiss();
			return;
		} else {
			switch (i) {
			case 0:
				fragment.deleteFav();
				break;
			default:
				break;
			}
			dialog.dismiss();
			return;
		}
	}
}
