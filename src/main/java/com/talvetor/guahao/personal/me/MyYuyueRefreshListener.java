/*
 * On pull-down, calls the fragment's refresh when no load is running. Otherwise it only closes the
 * header at once, because the load already in progress will update the list.
 */
package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.common.view.PullDownListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class MyYuyueRefreshListener implements PullDownListener {

    final MyYuyueListFragment fragment;

    MyYuyueRefreshListener(MyYuyueListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDown(PullToRefreshView view) {
        if (!fragment.isLoad) {
            fragment.refresh();
        } else {
            fragment.refreshView.onHeaderRefreshComplete();
        }
    }

}
