/*
 * Opens the doctor's home page for the adapter's doctor id and clears any activities stacked above
 * an existing instance of it.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.Intent;
import android.view.View;

import com.talvetor.guahao.doctor.home.DoctorHomeActivity;

class OpenDoctorHomeClickListener implements View.OnClickListener {
	
	final ConsultChatAdapter adapter;
	
	OpenDoctorHomeClickListener(ConsultChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = DoctorHomeActivity.createIntent(adapter.activity, adapter.doctorId);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adapter.activity.startActivity(intent);
	}

}
