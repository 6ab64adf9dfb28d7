/*
 * Loads the user's statistics off the UI thread through the fragment's mStub and shows them on the
 * fragment. RoboAsyncTask runs call in the background, then onSuccess on the UI thread casts the
 * result to ProfileEntity and passes it to showCounts. showCounts writes the family count and the
 * combined attention count into the fragment's text views and mirrors both numbers into its
 * fields.
 */
package com.talvetor.guahao.personal;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.personal.me.ProfileEntity;

import roboguice.util.RoboAsyncTask;

class FamilyCountTask extends RoboAsyncTask {
	final HomeMeFragment fragment;
	public FamilyCountTask(HomeMeFragment fragment, Context context) {
		super(context);
		this.fragment=fragment;
	}

	@Override
	public Object call() throws OperationFailedException {
		return loadCounts();
	}

	@Override
	protected void onSuccess(Object profile)
			throws Exception
	{
		showCounts((ProfileEntity)profile);
	}

	public ProfileEntity loadCounts() throws OperationFailedException {
		return fragment.mStub.getUserStat();
	}

	protected void showCounts(ProfileEntity profile)
			throws Exception
	{
		super.onSuccess(profile);
		fragment.famliyMemsNumTv.setText(profile.getFamilyCount() + "");
		// The int sum is taken before the empty string is appended, so 2 doctors and 3 others show
		// as 5, not 23.
		fragment.myAttentionNumTv.setText(profile.getAttentionDoctorCount() + profile.getAttentionOtherCount() + "");
		fragment.familyCount = profile.getFamilyCount();
		fragment.attentionCount = profile.getAttentionDoctorCount() + profile.getAttentionOtherCount();
	}

}
