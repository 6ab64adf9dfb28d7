/*
 * Receives the navigation item list when NavigationItemsTask delivers a non-null result.
 */
package com.talvetor.guahao.hospital.navigation;

import java.util.List;

public interface ItemsCallback {
	public void onItemsLoaded(List<NavigationItem> items);
	
}
