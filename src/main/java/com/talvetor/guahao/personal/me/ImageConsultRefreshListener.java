/*
 * Pull-down handler that reloads the consult list when nothing is loading. If a load is already
 * running, it only ends the refresh animation.
 */
package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.common.view.PullDownListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class ImageConsultRefreshListener implements PullDownListener {

	/** 外部类 */
	final MyImageConsultListFragment fragment;

	ImageConsultRefreshListener(MyImageConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDown(PullToRefreshView view) {
		if (!fragment.isLoad) {
			fragment.refreshDate();
		} else {
			fragment.refreshView.onHeaderRefreshComplete();
		}
	}
}
