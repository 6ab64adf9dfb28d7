/*
 * Click handler for the doctor's avatar, routed to the same adapter method as the detail link.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.view.View;

class DoctorPhotoClickListener implements View.OnClickListener {
	final ExpertConsultingListAdapter adapter;

	DoctorPhotoClickListener(ExpertConsultingListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.openDoctorHome();
	}
}
