/*
 * Background task that marks the messages stored under the given key as read in local storage,
 * then reports true.
 */
package com.talvetor.guahao.patientcase;

import android.content.Context;

import com.talvetor.guahao.common.storage.StorageManager;

import roboguice.util.RoboAsyncTask;

public class SaveStringTask extends RoboAsyncTask {
	
	private String key;
	
	/**
	 * @param context the {@code Context} to use
	 */
	public SaveStringTask(Context context, String key) {
		super(context);
		this.key = key;
	}

	@Override
	public Object call() {
		return saveToCache();
	}

	public Boolean saveToCache() {
		// Runs from call, which RoboAsyncTask executes off the UI thread.
		StorageManager.getInstance(context).markToIdMessagesRead(key);
		
		return true;
	}
}
