/*
 * Keeps an ordered list of mappings and checks each against the version code of the installed app.
 */
package com.talvetor.guahao.common.urltoactivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class UrlRouterImpl implements UrlRouter {
	private Context context;

	private int versionCode;

	private final List<UrlMapping> routes;

	public UrlRouterImpl(Context context) {
		routes = new ArrayList<UrlMapping>();
		this.context = context;
		try {
			// If the package lookup fails, versionCode stays 0.
			this.versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws NoMatchException, rather than returning null, when no mapping fits.
	 */
	@Override
	public Intent getIntent(Context context, String url) throws NoMatchException {
		UrlMapping mapping = findMapping(url);
		if (mapping == null) {
			throw new NoMatchException();
		}
		return mapping.getIntent(context, url);
	}

	public boolean canHandle(String url) {
		UrlMapping mapping = findMapping(url);
		if (mapping == null)
			return false;
		return true;
	}

	/**
	 * Returns the first mapping, in insertion order, that matches the URL and accepts the app
	 * version; a matching mapping rejected by version does not stop the search.
	 */
	private UrlMapping findMapping(String url) {

		for (UrlMapping um : routes) {
			if (um.matches2(url)) {
				if (um.isVersionValid(versionCode)) {
					return um;
				}
			}
		}
		return null;
	}

	@Override
	public void addUrl(UrlMapping mapping) {
		routes.add(mapping);
	}

	@Override
	public void clear() {
		routes.clear();
	}
}
