/*
 * Asks for the next appointment page when a scroll state change shows the last row, no load is
 * running and pageNo is below the result's total pages. Setting isLoad first blocks duplicate
 * requests until LoadYuyueTask clears it on success or failure.
 */
package com.talvetor.guahao.personal.me;

import android.widget.AbsListView;

class MyYuyueScrollListener implements AbsListView.OnScrollListener {

    final MyYuyueListFragment fragment;

    MyYuyueScrollListener(MyYuyueListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getLastVisiblePosition() == view.getCount() - 1 && !fragment.isLoad
                && fragment.pageNo < fragment.result.getTotalPage()) {
            // 已经到了最后一行
            fragment.isLoad = true;
            // The check above keeps pageNo within totalPage: with pageNo 2 and totalPage 2 the
            // branch is skipped, so no third page is requested.
            fragment.pageNo++;
            new LoadYuyueTask(fragment, fragment.getActivity(), 0).execute();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

}
