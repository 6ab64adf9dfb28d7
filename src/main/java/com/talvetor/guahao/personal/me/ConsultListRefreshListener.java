package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.common.view.PullToRefreshListener;

class ConsultListRefreshListener implements PullToRefreshListener {
    final MyAllConsultListFragment fragment;

    ConsultListRefreshListener(final MyAllConsultListFragment fragment) {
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
