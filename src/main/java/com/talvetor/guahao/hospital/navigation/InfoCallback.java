/*
 * Receives the navigation info once NavigationInfoTask has a non-null result.
 */
package com.talvetor.guahao.hospital.navigation;

public interface InfoCallback {
	public void onInfoLoaded(NavigationInfo info);
}
