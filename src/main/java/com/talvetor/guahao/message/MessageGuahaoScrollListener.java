/*
 * Calls loadMore on MessageGuahaoActivity once scrolling stops and the final row is visible.
 */
package com.talvetor.guahao.message;

import android.widget.AbsListView;

class MessageGuahaoScrollListener implements AbsListView.OnScrollListener {
    final MessageGuahaoActivity activity;

    MessageGuahaoScrollListener(MessageGuahaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Last visible position equal to count minus one means the bottom row is on screen; for
        // example, a count of 15 needs position 14.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            activity.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
