/*
 * Handles the exit-without-saving dialog button by finishing MyProfileActivity and dismissing the
 * dialog, dropping unsaved edits.
 */
package com.talvetor.guahao.personal.profile;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final MyProfileActivity activity;

	ExitDialogListener(MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		dialog.dismiss();
	}
}
