/*
 * Searches diseases that match a keyword for the add-case screen. As a RoboAsyncTask, call runs
 * the search off the UI thread. onSuccess then hands the list to showDiseases on the UI thread,
 * which updates the activity's display and its stored list.
 */
package com.talvetor.guahao.patientcase;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.intelligent.DiseaseEntity;

import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class DiseaseLoadTask extends RoboAsyncTask {
	final AddCaseActivity activity;
	/**
	 * at most 3 disease
	 */
	private int pageSize = 3;

	/**
	 * keyword
	 */
	private String keyword;

	public DiseaseLoadTask(AddCaseActivity ac, Context context, String keyword) {
		super(context);
		activity = ac;
		// The keyword is fixed for the task's life, so a new search needs a new task.
		this.keyword = keyword;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadDiseases();
	}

	/**
	 * refresh user interface
	 * 
	 * @throws NameNotFoundException
	 */
	@Override
	protected void onSuccess(Object result) throws Exception {
		List<DiseaseEntity> diseases = (List<DiseaseEntity>) result;
		showDiseases(diseases);
	}

	/**
	 * load disease data through server task
	 * 
	 * @return
	 * @throws OperationFailedException
	 * @throws JSONException
	 */
	public List<DiseaseEntity> loadDiseases() throws OperationFailedException, JSONException {
		// Asks the activity's server stub for up to pageSize results (3), with the fixed scope
		// "hospital".
		return activity.mStub.searchDiseases(keyword, pageSize, "hospital");
	}

	/**
	 * refresh user interface
	 * 
	 * @throws NameNotFoundException
	 * @throws OperationFailedException
	 */
	protected void showDiseases(List<DiseaseEntity> diseases) throws Exception,
			OperationFailedException {
		super.onSuccess(diseases);
		// The list is shown before it is stored in activity.diseases, so that field still holds
		// the previous results while activity.showDiseases runs.
		activity.showDiseases(diseases);
		activity.diseases = diseases;
	}

}
