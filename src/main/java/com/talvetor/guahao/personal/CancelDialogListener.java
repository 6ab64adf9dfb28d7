/*
 * Dialog click listener that keeps a HomeMeFragment reference; its onClick takes no action for any
 * button pressed.
 */
package com.talvetor.guahao.personal;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final HomeMeFragment fragment;

	CancelDialogListener(HomeMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
