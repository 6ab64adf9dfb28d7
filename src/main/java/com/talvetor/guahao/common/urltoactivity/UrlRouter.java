/*
 * Contract for routers that resolve a URL to an Intent, add mappings, test whether a URL can be
 * handled, and drop all mappings.
 */
package com.talvetor.guahao.common.urltoactivity;

import android.content.Context;
import android.content.Intent;

public interface UrlRouter {
	public Intent getIntent(Context context, String url) throws NoMatchException;

	public void addUrl(UrlMapping mapping);

	public boolean canHandle(String url);
	
	public void clear();
}
