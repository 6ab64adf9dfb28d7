/*
 * A callback invoked with the PullToRefreshView that was pulled down.
 */
package com.talvetor.guahao.common.view;

public interface PullDownListener {
	
	public void onPullDown(PullToRefreshView view);

}
