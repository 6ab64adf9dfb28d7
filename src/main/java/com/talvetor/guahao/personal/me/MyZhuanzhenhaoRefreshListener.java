package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.common.view.PullToRefreshListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class MyZhuanzhenhaoRefreshListener implements PullToRefreshListener {

    final MyZhuanzhenhaoListFragment fragment;

    MyZhuanzhenhaoRefreshListener(MyZhuanzhenhaoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        if (!fragment.isLoad) {
            fragment.refresh();
        } else {
            fragment.refreshView.onRefreshComplete();
        }
    }

}
