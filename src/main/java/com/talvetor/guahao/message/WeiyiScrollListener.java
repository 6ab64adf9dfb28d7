/*
 * Calls MessageWeiyiActivity.loadNextPage once the list comes to rest with its last row visible,
 * so the next page loads on reaching the bottom.
 */
package com.talvetor.guahao.message;

import android.widget.AbsListView;

class WeiyiScrollListener implements AbsListView.OnScrollListener {

    final MessageWeiyiActivity activity;

    WeiyiScrollListener(MessageWeiyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                activity.loadNextPage();
            }
        }
    }

    /**
     * Left empty because only the idle scroll state decides whether to load.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

}
