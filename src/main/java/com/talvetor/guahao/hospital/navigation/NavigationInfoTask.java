/*
 * Async task that fetches a hospital's navigation detail from the injected ServerStub in call()
 * and hands it to the callback on success. onSuccess casts the result and passes it through
 * deliverInfo. deliverInfo runs the base class success handling first and calls the callback only
 * for a non-null result.
 */
package com.talvetor.guahao.hospital.navigation;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class NavigationInfoTask extends BaseAsyncTask{
	
	/**
	 * Filled by injection; it must be set before call() runs, or fetchInfo throws a
	 * NullPointerException.
	 */
	@Inject
	ServerStub mSutb;
	private InfoCallback callback;
	private String hospitalId;
	
	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchInfo();
	}

	@Override
	protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
		deliverInfo((NavigationInfo) obj);
	}
	
	public NavigationInfoTask(Activity activity, String hospitalId, InfoCallback callback){
		super(activity);
		this.hospitalId=hospitalId;
		this.callback=callback;
	}
	
	public NavigationInfo fetchInfo() throws OperationFailedException, JSONException{
		return mSutb.getNavigationDetail(hospitalId);
	}
	
	protected void deliverInfo(NavigationInfo navigationInfo) throws PackageManager.NameNotFoundException {
		super.onSuccess(navigationInfo);
	    
	    if (navigationInfo != null) {
	      callback.onInfoLoaded(navigationInfo);
	    }	
 }
}
