/*
 * Asks MessageCaseActivity for the next page when scrolling stops with the last list item on
 * screen.
 */
package com.talvetor.guahao.message;

import android.widget.AbsListView;

class MessageCaseScrollListener implements AbsListView.OnScrollListener {
    final MessageCaseActivity activity;

    MessageCaseScrollListener(MessageCaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 20 items, this fires only if position 19 is visible once the list settles;
        // onScroll does nothing.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            activity.loadNextPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
