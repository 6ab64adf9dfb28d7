/*
 * Handles the save-and-exit dialog button by starting SaveProfileTask for the activity, then
 * dismissing the dialog.
 */
package com.talvetor.guahao.personal.profile;

import android.content.DialogInterface;

class SaveDialogListener implements DialogInterface.OnClickListener {
	final MyProfileActivity activity;
	
	SaveDialogListener(MyProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new SaveProfileTask(activity, activity).execute();
		dialog.dismiss();
	}

}
