/*
 * Receives loaded floor items and hands them to the floors fragment for display.
 */
package com.talvetor.guahao.hospital.navigation;

import java.util.List;

class FloorDataCallbackImpl implements ItemsCallback {
	final HospitalFloorsFragment floorsFragment;

	FloorDataCallbackImpl(HospitalFloorsFragment guahaoHospitalNavigationFloorsFragment) {
		floorsFragment = guahaoHospitalNavigationFloorsFragment;
	}

	@Override
	public void onItemsLoaded(List<NavigationItem> items) {
		// details must be set before showView, because FloorListAdapter reads it by position when
		// rows are drawn.
		floorsFragment.details= items;
		floorsFragment.showView(items);
	}
}
