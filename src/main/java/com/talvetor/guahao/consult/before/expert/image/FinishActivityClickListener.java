/*
 * Dialog button that closes the submit consultation activity when pressed.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
	
	final SubmitExpertConsultActivity activity;
	
	FinishActivityClickListener(SubmitExpertConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
