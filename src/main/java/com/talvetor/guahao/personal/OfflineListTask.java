/*
 * Asks the server through the fragment's mStub for the web page address of the "offline-list"
 * page, then opens it in WebShareAcvtiity. call runs in the background, and onSuccess casts its
 * result to String before passing it on.
 */
package com.talvetor.guahao.personal;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.web.WebShareAcvtiity;

import org.json.JSONException;

class OfflineListTask extends BaseAsyncTask {
	final HomeMeFragment fragment;

	protected OfflineListTask(HomeMeFragment fragment, Activity activity) {
		super(activity);
		this.fragment=fragment;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchOfflineUrl();
	}

	@Override
	protected void onSuccess(Object url) throws PackageManager.NameNotFoundException
	{
		openOfflineList((String) url);
	}

	public String fetchOfflineUrl()throws OperationFailedException, JSONException {
		return fragment.mStub.getH5Url("offline-list", null);
	}

	protected void openOfflineList(String url) throws PackageManager.NameNotFoundException
	{
		// The superclass's success handling runs before the web page is launched.
		super.onSuccess(url);
		fragment.startActivity(WebShareAcvtiity.createIntent(fragment.getActivity(), url, false,
				0));
	}
}
