/*
 * Handles the "cancel" button of the avatar-source dialog by dismissing the dialog, without
 * starting any other action.
 */
package com.talvetor.guahao.personal.profile;

import android.content.DialogInterface;

/**
 * 头像来源对话框的“取消”按钮。
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final MyProfileActivity activity;

	CancelDialogListener(MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
