/*
 * Applies loaded navigation info to the inner navigation activity. An empty image URL shows the
 * empty view in place of the tabs; otherwise the tabs are shown and set up.
 */
package com.talvetor.guahao.hospital.navigation;

import android.view.View;

class InnerNavigationCallbackImpl implements InfoCallback {
	final HospitalInnerNavigationActivity activity;

	InnerNavigationCallbackImpl(HospitalInnerNavigationActivity guahaoHospitalInnerNavigationActivity) {
		activity = guahaoHospitalInnerNavigationActivity;
	}

	@Override
	public void onInfoLoaded(NavigationInfo info) {
		// getImageUrl must not return null, because equals is called on it.
		if(info.getImageUrl().equals("")) {
			activity.tabHost.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.tabHost.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
			// The floor name is stored as navigationUrl and the image URL as navigationId, in the
			// same order they are passed to setupTabs.
			activity.navigationUrl = info.getFloorName();
			activity.navigationId = info.getImageUrl();
			activity.setupTabs(info.getFloorName(), info.getImageUrl());
		}
	}
}
