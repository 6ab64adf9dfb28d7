/*
 * Handles a tap in the sex picker by writing the chosen label into the activity's sexView and
 * closing the dialog; that label is what the save check reads.
 */
package com.talvetor.guahao.personal.profile;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.common.view.ListDialog;

class SexItemClickListener implements AdapterView.OnItemClickListener {
	final MyProfileActivity activity;
	final String[] items;
	final ListDialog dialog;

	SexItemClickListener(MyProfileActivity activity, String[] items, ListDialog dialog) {
		this.activity = activity;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same array the picker lists, so tapping the first row writes 男.
		activity.sexView.setText(items[position]);
		dialog.dismiss();
	}

}
