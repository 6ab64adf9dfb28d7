/*
 * Loads the next page of consults when a scroll brings the end of the list into view.
 */
package com.talvetor.guahao.personal.me;

import android.widget.AbsListView;

class ImageConsultScrollListener implements AbsListView.OnScrollListener {

	/** 外部类对象 */
	final MyImageConsultListFragment fragment;

	ImageConsultScrollListener(MyImageConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int visibleLast = view.getLastVisiblePosition();
		// Loads only when the last row is visible, no load is running, and more pages exist.
		// isLoad is set and pageNo raised before the task starts, so on page 2 of 3 the task
		// requests page 3.
		if ((visibleLast == (view.getCount() - 1)) && !fragment.isLoad
				&& (fragment.pageNo < fragment.entity.getTotalPages())) {
			fragment.isLoad = true;
			fragment.pageNo++;
			new ImageConsultListTask(fragment, fragment.getActivity()).execute();
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleCount,
			int total) {
	}
}
