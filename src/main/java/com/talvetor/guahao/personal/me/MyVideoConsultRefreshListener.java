package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.common.view.PullToRefreshListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class MyVideoConsultRefreshListener implements PullToRefreshListener {

    final MyVideoConsultListFragment fragment;

    MyVideoConsultRefreshListener(MyVideoConsultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        if (!fragment.isLoad) {
            fragment.refreshDate();
        } else {
            fragment.refreshView.onRefreshComplete();
        }
    }

}
