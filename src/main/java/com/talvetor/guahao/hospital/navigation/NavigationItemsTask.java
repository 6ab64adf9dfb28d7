/*
 * Async task that lists a hospital's navigation items from the injected ServerStub in call() and
 * passes them on when the task succeeds. onSuccess casts the result and sends it through
 * deliverItems. deliverItems runs the base class success handling first and calls the callback
 * only when the list is not null.
 */
package com.talvetor.guahao.hospital.navigation;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

public class NavigationItemsTask extends BaseAsyncTask {

	@Inject
	ServerStub mStub;
	private ItemsCallback callback;
	private String hospitalId;
	
	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchItems();
	}
	
	@Override
	protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
		// The cast is unchecked; it holds because call() only returns the list from fetchItems.
		deliverItems((List<NavigationItem>) obj);
	}
	
	public NavigationItemsTask(Activity activity, String hospitalId, ItemsCallback callback){
		super(activity);
		this.hospitalId = hospitalId;
		this.callback = callback;
	}
	
	public List<NavigationItem> fetchItems() throws OperationFailedException, JSONException{
		return mStub.listNavigationDetails(hospitalId);
	}

	protected void deliverItems(List<NavigationItem> items) throws PackageManager.NameNotFoundException {
		super.onSuccess(items);
	    
	    if (items != null)
	      callback.onItemsLoaded(items);	
	 }
	
}
