/*
 * Negative button of the delete confirmation dialog: it only dismisses the dialog and leaves the
 * history list as it is.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {
	
	final ImageConsultHistoryAdapter adapter;
	
	CancelDeleteClickListener(ImageConsultHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
