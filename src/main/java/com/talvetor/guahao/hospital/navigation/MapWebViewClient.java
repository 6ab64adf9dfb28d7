/*
 * Routes WebView events for the map fragment: tel links become phone calls, and page start and
 * finish drive the fragment's progress bar.
 */
package com.talvetor.guahao.hospital.navigation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MapWebViewClient extends WebViewClient {

	final HospitalMapNavigationFragment fragment;

	MapWebViewClient(HospitalMapNavigationFragment guahaoHospitalMapNavigationFragment) {
		fragment = guahaoHospitalMapNavigationFragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView mWebView, String url) {
		boolean flag;
		// A URL starting with tel starts ACTION_CALL and returns true so the WebView does not load
		// it; other URLs get the default handling.
		if (url.startsWith("tel")) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse(url));
			flag = true;
			fragment.startActivity(intent);
		} else {
			flag = super.shouldOverrideUrlLoading(mWebView, url);
		}
		return flag;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.i(fragment.TAG, "-->onPageStarted " + url);
		// The bar ends up visible with a fade-in animation running.
		fragment.hide(fragment.progressBar)
		.fadeIn(fragment.progressBar, true).show(fragment.progressBar);
	};
	
	
	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i(fragment.TAG, "-->onPageFinished " + url);
		// Clears the fade animation, then sets the bar to GONE directly.
		fragment.hide(fragment.progressBar).fadeIn(fragment.progressBar, false);
		
		fragment.progressBar.setVisibility(View.GONE);

	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
