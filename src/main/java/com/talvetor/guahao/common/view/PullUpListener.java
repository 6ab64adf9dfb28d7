/*
 * A callback invoked with the PullToRefreshView that was pulled up.
 */
package com.talvetor.guahao.common.view;

public interface PullUpListener {
	
	public void onPullUp(PullToRefreshView view);

}
