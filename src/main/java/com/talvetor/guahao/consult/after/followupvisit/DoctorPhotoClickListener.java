/*
 * Opens the doctor home page for the doctor id captured when the row was built.
 * FollowupApplyAdapter attaches one of these per row to the photo view. Clicks from any view other
 * than R.id.pic do nothing.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.content.Intent;
import android.view.View;

import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.lanberio.finddoctor.activity.R;

class DoctorPhotoClickListener implements View.OnClickListener {

	private String doctorId;
	final FollowupApplyAdapter adapter;

	public DoctorPhotoClickListener(FollowupApplyAdapter adapter,
			String doctorId) {
		this.adapter = adapter;
		this.doctorId = doctorId;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pic:
			Intent myIntent = DoctorHomeActivity.createIntent(
					adapter.activity, doctorId);
			adapter.activity.startActivity(myIntent);
			break;
		}

	}
}
