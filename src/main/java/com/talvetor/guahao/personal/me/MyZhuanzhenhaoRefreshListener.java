/*
 * On pull-down, calls the fragment's refresh when no load is running. Otherwise it closes the
 * header at once, so the spinner does not wait on a second load that will never start.
 */
package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.common.view.PullDownListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class MyZhuanzhenhaoRefreshListener implements PullDownListener {

    final MyZhuanzhenhaoListFragment fragment;

    MyZhuanzhenhaoRefreshListener(MyZhuanzhenhaoListFragment fragment) {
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
