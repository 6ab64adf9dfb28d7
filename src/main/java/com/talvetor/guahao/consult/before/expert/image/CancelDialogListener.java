/*
 * Button handler for the change dialog's cancel choice: it dismisses the dialog and does nothing
 * else.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final ExpertConsultingListAdapter adapter;

	CancelDialogListener(ExpertConsultingListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
