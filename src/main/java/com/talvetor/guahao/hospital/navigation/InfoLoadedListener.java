/*
 * Applies loaded navigation info to the activity. An empty image URL hides the hospital container.
 * Otherwise the container is shown, wired to the activity's checked-change handling, and both
 * strings are stored on the activity. The map tab is shown in either case.
 */
package com.talvetor.guahao.hospital.navigation;

import android.view.View;

class InfoLoadedListener implements InfoCallback{
	final HospitalNavigationActivity activity;
	
	InfoLoadedListener(HospitalNavigationActivity activity){
		this.activity=activity;	
	}
	
	@Override
	public void onInfoLoaded(NavigationInfo info) {
		if (info.getImageUrl().equals("")){
			activity.hospitalContainer.setVisibility(View.GONE);
		}else {
			activity.hospitalContainer.setVisibility(View.VISIBLE);
			activity.hospitalContainer.setOnCheckedChangeListener(activity);
			activity.navigationId=info.getImageUrl();
			activity.navigationUrl=info.getFloorName();
		}
		activity.showMapTab();	
	}
}
