/*
 * Click handler that opens the screen for submitting a new image consult, using the intent
 * SubmitConsultActivity builds from the fragment's hosting activity.
 */
package com.talvetor.guahao.personal.me;

import android.view.View;

import com.talvetor.guahao.consult.before.alldepartment.image.SubmitConsultActivity;

class ImageConsultAddClickListener implements View.OnClickListener {

	/** 外部类 */
	final MyImageConsultListFragment fragment;

	ImageConsultAddClickListener(MyImageConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(SubmitConsultActivity.createIntent(fragment
				.getActivity()));
	}
}
