/*
 * Pull-down handler for MyjiahaoListFragment: while a load is running (isLoad) it only closes the
 * refresh header, otherwise it asks the fragment to refresh.
 */
package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.common.view.PullDownListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class MyjiahaoRefreshListener implements PullDownListener {
    final MyjiahaoListFragment fragment;

    MyjiahaoRefreshListener(MyjiahaoListFragment myjiahaolistfragment) {
        fragment = myjiahaolistfragment;
    }

    public void onPullDown(PullToRefreshView refreshview) {
        if (fragment.isLoad)
            fragment.refreshView.onHeaderRefreshComplete();
        else
            fragment.refresh();
    }
}
