/*
 * Shows a hospital's guide page in a WebView, using a URL built from a base H5 address and the id
 * passed at creation. It also provides chainable helpers that MapWebViewClient uses to drive the
 * loading spinner. onViewCreated installs the settings and client before calling loadPage.
 */
package com.talvetor.guahao.hospital.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.web.H5WebUrl;
import com.talvetor.guahao.hospital.home.HospitalEntity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.InjectView;

public class HospitalMapNavigationFragment extends RoboSherlockFragment {
	
	/**
	 * MapWebViewClient uses this as the tag for its log lines.
	 */
	public final String TAG = "HospitalMapNavigationFragment";
	
	private String hospitalId;

	@InjectView(R.id.webView)
	private WebView mWebView;
	
	@InjectView(R.id.paged_loading)
	ProgressBar progressBar;
	
	
	public static HospitalMapNavigationFragment getInstance(HospitalEntity data) {
		HospitalMapNavigationFragment fragment = new HospitalMapNavigationFragment();
		Bundle args = new Bundle();
		// The entity's address value is stored as hospitalId and later becomes the last path
		// segment of the guide URL.
		args.putString("hospitalId", data.getAddress());
		fragment.setArguments(args);
		return fragment;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gh_activity_web_main, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Read from the arguments each time the view is made, so the value survives recreation.
		hospitalId = getArguments().getString("hospitalId");
		
		initWebController();
		loadPage();
	}

	@SuppressWarnings("deprecation")
	private void initWebController() {

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setAllowFileAccess(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setBlockNetworkImage(false);

		webSettings.setAppCacheEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);

		webSettings.setDomStorageEnabled(true);

		// Appends a marker to the default user agent string, which pages then receive with each
		// request.
		webSettings.setUserAgentString(webSettings.getUserAgentString()
				+ " MWYBrowser/2.0");
		// Installed last so that tel links and page events go through MapWebViewClient.
		mWebView.setWebViewClient(new MapWebViewClient(this));
	}


	private void loadPage() {
		String url = getHospitalNavigationUrl();
		mWebView.loadUrl(url);
		
	}


	public String getHospitalNavigationUrl() {
		// For example, id 42 yields H5_BASE_URL + /hospital/guide/42; a null id puts the text null
		// in that segment.
		return H5WebUrl.H5_BASE_URL + "/hospital/guide/" + hospitalId;
	}
	
	
	/**
	 * Each helper returns this so calls can chain, as in hide(v).fadeIn(v, true).show(v).
	 */
	final HospitalMapNavigationFragment hide(View tv) {
		ViewUtils.setGone(tv, true);
		return this;
	}

	final HospitalMapNavigationFragment fadeIn(View v, boolean animate) {

		// A null view is ignored; animate false clears any running animation instead of starting
		// the fade.
		if (v != null) {
			if (animate) {
				v.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_in));
			} else {
				v.clearAnimation();
			}
		}
		return this;
	}

	final HospitalMapNavigationFragment show(View tv) {
		ViewUtils.setGone(tv, false);
		return this;
	}

}
