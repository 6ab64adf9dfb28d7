/*
 * Background task that fetches the attention-hospital list from the server stub. On success it
 * splits the list into groups of three and builds a new pager adapter over those groups. It then
 * wires that adapter into the fragment's view pager, with the fragment as the page-change
 * listener.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.View;
import android.widget.LinearLayout;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.hospital.home.AttentionHospitalEntity;

import java.util.ArrayList;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class LoadAttentionHospitalsTask
		extends
		RoboAsyncTask<ArrayList<AttentionHospitalEntity>> {

	final MyHospitalFavFragment fragment;

	@Override
	public ArrayList<AttentionHospitalEntity> call() throws OperationFailedException,
			JSONException {
		return loadAttentionHospitals();
	}

	@Override
	protected void onSuccess(ArrayList<com.talvetor.guahao.hospital.home.AttentionHospitalEntity> attentionHospitals)
			throws Exception {
		showAttentionHospitals(attentionHospitals);
	}

	protected LoadAttentionHospitalsTask(
			MyHospitalFavFragment myfavorhospitalfragment, Activity a) {
		super(a);
		this.fragment = myfavorhospitalfragment;
	}

	public ArrayList<AttentionHospitalEntity> loadAttentionHospitals()
			throws OperationFailedException, JSONException {
		return this.fragment.mStub.listAttentionHospitals("", "",
				"default", 1, 9);
	}

	protected void showAttentionHospitals(
			ArrayList<AttentionHospitalEntity> attentionHospitals)
			throws Exception {
		// Base class success handling runs before any grouping or view setup.
		super.onSuccess(attentionHospitals);

		// group the hospitals three per page
		ArrayList<AttentionHospitalEntity> temp = new ArrayList<AttentionHospitalEntity>();
		for (int i = 0; i < attentionHospitals.size(); i++) {
			temp.add(attentionHospitals.get(i));
			// Closes a group after every third item or at the last item: 7 hospitals give groups
			// of 3, 3 and 1; an empty list adds no group.
			if ((i > 0 && (i + 1) % 3 == 0) || i == attentionHospitals.size() - 1) {
				// hospitalGroups is appended to here, not replaced, and the pager adapter below is
				// built over that same list.
				fragment.hospitalGroups.add(temp);
				temp = new ArrayList<AttentionHospitalEntity>();
			}
		}

		// Runs after the groups are built and before the adapter is attached.
		fragment.initIndications();

		this.fragment.viewPager.setOrientation(LinearLayout.HORIZONTAL);
		this.fragment.adapter = new AttentionHospitalPagerAdapter(
				this.fragment.getChildFragmentManager(), this.fragment.hospitalGroups);

		this.fragment.adapter.setSwipeEnabled(true);
		this.fragment.viewPager.setAdapter(this.fragment.adapter);
		this.fragment.viewPager
				.setOnPageChangeListener(this.fragment);

		// With saving off, the pager does not save or restore its own state, such as the current
		// page, across recreation.
		this.fragment.viewPager.setSaveEnabled(false);
		// Both empty-state views are made visible on every success, whatever the number of
		// hospitals returned.
		this.fragment.empty_ll.setVisibility(View.VISIBLE);
		this.fragment.attention_no_hospital_iv.setVisibility(View.VISIBLE);
	}
}
