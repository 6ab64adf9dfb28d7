/*
 * Button handler that dismisses the dialog, returns to the home screen, and closes the order
 * detail page.
 */
package com.talvetor.guahao.personal.me;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvetor.guahao.home.HomeActivity;

class GoHomeDialogListener implements DialogInterface.OnClickListener {

	/** 外部类 */
	final MyOrderDetailActivity activity;

	GoHomeDialogListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent goToHomeIntent;
		goToHomeIntent = new Intent(activity, HomeActivity.class);
		// CLEAR_TOP together with SINGLE_TOP reuses an existing HomeActivity and removes the
		// screens above it, rather than stacking a new copy.
		goToHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(goToHomeIntent);
		activity.finish();
	}
}
