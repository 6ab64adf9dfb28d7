/*
 * On pull-down, calls the fragment's refreshDate to reload unless a load is already running. In
 * that case it only tells the header to finish at once, because that load will update the list
 * itself.
 */
package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.common.view.PullDownListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class MyVideoConsultRefreshListener implements PullDownListener {

    final MyVideoConsultListFragment fragment;

    MyVideoConsultRefreshListener(MyVideoConsultListFragment fragment) {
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
