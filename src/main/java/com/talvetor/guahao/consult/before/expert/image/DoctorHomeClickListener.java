/*
 * Click handler for the doctor detail link; openDoctorHome ignores the click when no doctor id is
 * set.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.view.View;

class DoctorHomeClickListener implements View.OnClickListener {
	final ExpertConsultingListAdapter adapter;

	DoctorHomeClickListener(ExpertConsultingListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.openDoctorHome();
	}
}
