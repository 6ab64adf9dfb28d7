/*
 * Searches diseases by keyword in the background and hands the results to SearchDiseaseActivity.
 * call() runs fetchDiseases against the activity's mStub, and onSuccess casts the result and
 * passes it to showDiseases. showDiseases stores the list in activity.entities before asking the
 * activity to display it.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.intelligent.DiseaseEntity;

import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class DiseaseListTask extends RoboAsyncTask{
	
	final SearchDiseaseActivity activity;
	private String keyword;
	/**
	 * Fixed result count sent with every search, so searchDiseases is always asked for six
	 * entries.
	 */
	private int pageSize = 6;

	public DiseaseListTask(SearchDiseaseActivity activity,Context context,String keyword) {
		super(context);
		this.activity = activity;
		this.keyword = keyword;
	}
	
	public List<DiseaseEntity> fetchDiseases() throws OperationFailedException, JSONException{
			List<DiseaseEntity> disease = activity.mStub.searchDiseases(keyword, pageSize, "disease");
			return disease;
	}
	
	protected void showDiseases(List<DiseaseEntity> diseases) throws Exception{
		super.onSuccess(diseases);
		activity.entities=diseases;
		activity.showResults(diseases);
	}

	@Override
	public Object call() throws OperationFailedException, JSONException{
		return fetchDiseases();
	}
	
	@Override
	protected void onSuccess(Object t) throws Exception {
		showDiseases((List<DiseaseEntity>)t);
	}	

}
