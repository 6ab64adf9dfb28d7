/*
 * Dialog button handler that closes its dialog and does nothing else.
 */
package com.talvetor.guahao.personal.me;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final ConsultListAdapter parent;

	CancelClickListener(ConsultListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
