/*
 * Notified by TabManager with the tag of the tab just switched to.
 */
package com.talvetor.guahao.hospital.navigation;

public interface TabChangeListener {
	public void onTabChanged(String tag);
}
