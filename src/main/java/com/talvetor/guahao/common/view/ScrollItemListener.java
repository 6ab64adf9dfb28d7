/*
 * Receives list scroll positions with the same arguments as AbsListView's
 * OnScrollListener.onScroll.
 */
package com.talvetor.guahao.common.view;

import android.widget.AbsListView;

public interface ScrollItemListener {
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount);

}
