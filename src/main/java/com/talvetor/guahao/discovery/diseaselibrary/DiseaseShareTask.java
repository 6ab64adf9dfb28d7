/*
 * Fetches a shareable web page URL for one disease and opens it in WebShareAcvtiity. call() asks
 * the activity's mStub for the URL using activity.shareId and the disease name. onSuccess casts
 * the result to String and passes it to openShare.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.web.WebShareAcvtiity;

import org.json.JSONException;

class DiseaseShareTask extends BaseAsyncTask {

	private String diseaseName;
	final SearchDiseaseActivity activity;
	
	protected DiseaseShareTask(SearchDiseaseActivity activity,
			Activity context,String diseaseName) {
		super(context);
		this.activity = activity;
		this.diseaseName = diseaseName;
	}

	public String fetchShareUrl() throws OperationFailedException, JSONException{
		return activity.mStub.getH5Url(activity.shareId,diseaseName);	
	}

	protected void openShare(String url) throws PackageManager.NameNotFoundException {
		// The base class's success handling runs first, and only then is the share screen launched
		// from the owning activity.
		super.onSuccess(url);
		activity.startActivity(WebShareAcvtiity.createIntent(activity, url,
				true, 0));
	}
	
	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchShareUrl();
	}
	
	@Override
	protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
		openShare((String)t);
	}

}
