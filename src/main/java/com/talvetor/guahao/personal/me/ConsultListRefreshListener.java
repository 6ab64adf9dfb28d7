/*
 * On a pull-down, starts a reload through refreshDate only while the fragment has no load in
 * flight. Otherwise it just closes the refresh header so the gesture does not stay stuck open.
 */
package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.common.view.PullDownListener;

class ConsultListRefreshListener implements PullDownListener {
    final MyAllConsultListFragment fragment;

    ConsultListRefreshListener(final MyAllConsultListFragment fragment) {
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
