package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.common.view.PullToRefreshListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class MyjiahaoRefreshListener implements PullToRefreshListener {
    final MyjiahaoListFragment fragment;

    MyjiahaoRefreshListener(MyjiahaoListFragment myjiahaolistfragment) {
        fragment = myjiahaolistfragment;
    }

    public void onRefresh(PullToRefreshView refreshview) {
        if (fragment.isLoad)
            fragment.refreshView.onRefreshComplete();
        else
            fragment.refresh();
    }
}
