/*
 * Loads the next page of video consults when a scroll state change finds the last row visible, no
 * load running and pages still left. isLoad is set before the task starts, so repeated scroll
 * events cannot send a second request; LoadVideoConsultTask clears it.
 */
package com.talvetor.guahao.personal.me;

import android.widget.AbsListView;

class MyVideoConsultScrollListener implements AbsListView.OnScrollListener {

    final MyVideoConsultListFragment fragment;

    MyVideoConsultScrollListener(MyVideoConsultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getLastVisiblePosition() == view.getCount() - 1 && !fragment.isLoad
                && fragment.pageNo < fragment.videoConsultListEntity.getTotalPages()) {
            // 已经到了最后一行
            fragment.isLoad = true;
            // Advanced before the request. LoadVideoConsultTask reads this value and lowers it on
            // failure: with totalPages 3, pageNo 1 becomes 2, and a failed load brings it back to
            // 1.
            fragment.pageNo++;
            new LoadVideoConsultTask(fragment, fragment.getActivity()).execute();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

}
