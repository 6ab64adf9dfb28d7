/*
 * Handler for the exit dialog's confirm button; any click finishes the submit consult activity at
 * once.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final SubmitConsultActivity activity;

	ExitDialogClickListener(SubmitConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();

	}

}
