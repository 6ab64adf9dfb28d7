/*
 * Triggers paging: onScroll records the last visible row, and when scrolling stops with that row
 * at or past the end of items, the host loads the next page.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {

	final RefreshListActivity host;

	ScrollLoadListener(RefreshListActivity aThis) {
		this.host = aThis;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (host.lastVisiblePosition >= host.items.size() - 1
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

			host.loadNextPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible 15 with 6 rows shown gives 20; positions count header and footer
		// rows too.
		host.lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
	}
}
