/*
 * Background task that loads the router holder's XML route tables off the main thread and returns
 * no result.
 */
package com.talvetor.guahao.common.urltoactivity;

import android.content.Context;

import roboguice.util.RoboAsyncTask;

class ConfigLoadTask extends RoboAsyncTask<String> {
	final UrlRouterHolder owner;

	ConfigLoadTask(UrlRouterHolder owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public String call() {
		return loadConfig();
	}

	public String loadConfig() {
		this.owner.loadAll();
		return null;
	}
}
