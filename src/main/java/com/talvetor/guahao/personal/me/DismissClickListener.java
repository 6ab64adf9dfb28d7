/*
 * Dialog button handler that only closes its dialog; the adapter it receives is stored.
 */
package com.talvetor.guahao.personal.me;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ConsultListAdapter parent;

	DismissClickListener(ConsultListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
