/*
 * Starts loading the next page of the zhuanzhenhao list when a scroll state change shows the last
 * row, no load is running and pages remain below the result's total. isLoad is set before the task
 * is created, which keeps repeated scroll events from starting overlapping requests.
 */
package com.talvetor.guahao.personal.me;

import android.widget.AbsListView;

class MyZhuanzhenhaoScrollListener implements AbsListView.OnScrollListener {

    final MyZhuanzhenhaoListFragment fragment;

    MyZhuanzhenhaoScrollListener(MyZhuanzhenhaoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getLastVisiblePosition() == view.getCount() - 1 && !fragment.isLoad
                && fragment.pageNo < fragment.result.getTotalPage()) {
            // 已经到了最后一行
            fragment.isLoad = true;
            // pageNo is raised before ZhuanzhenhaoListTask is created, so the new number is
            // already in place when that task runs.
            fragment.pageNo++;
            new ZhuanzhenhaoListTask(fragment, fragment.getActivity(), 0).execute();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

}
