package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

/**
 * Fetches three unread counts in one background call and passes them to the activity.
 */
class LoadCountsTask extends RoboAsyncTask<Integer[]> {

	final MyConsultationActivity activity;

	@Override
	public Integer[] call() throws OperationFailedException, JSONException {
		return loadCounts();
	}

	@Override
	protected void onSuccess(Integer[] countArray) throws Exception,
			OperationFailedException {
		showCounts(countArray);
	}

	protected LoadCountsTask(MyConsultationActivity activity, Activity hostActivity) {
		super(hostActivity);
		this.activity = activity;
	}

	public Integer[] loadCounts() throws OperationFailedException, JSONException {
		// The order is fixed: [0] before-consult, [1] video, [2] phone. updateNumbers reads them
		// in that order.
		Integer[] countArray = new Integer[3];
		countArray[0] = this.activity.mStub.getBeforeConsultUnreadCount();

		// Types 0 to 5 are all sent, so the video count covers each of them.
		List<Integer> types = new ArrayList<Integer>();
		types.add(0);
		types.add(1);
		types.add(2);
		types.add(3);
		types.add(4);
		types.add(5);

		countArray[1] = this.activity.mStub.getVideoUnreadCount(types, 0);
		countArray[2] = this.activity.mStub.getPhoneConsultUnreadCount();
		return countArray;
	}

	/**
	 * desc: show counts
	 * 
	 * @param countArray
	 * @throws NameNotFoundException
	 * @throws OperationFailedException
	 */
	protected void showCounts(Integer[] countArray)
			throws Exception {

		// Base success handling runs before the counts are shown.
		super.onSuccess(countArray);
		this.activity.updateNumbers(countArray[0], countArray[1], countArray[2]);
	}

}
