/*
 * Swaps a pinned copy of a header in and out while a list scrolls. Once the in-list header's
 * window position rises above where the pinned view sits, the pinned view is shown and the in-list
 * one hidden; when the header comes back down, the swap is reversed. bind must be called first to
 * register the listener and set both views.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ScrollStickyListener implements AbsListView.OnScrollListener {

    View scrollingView;
    View stickyView;
    int stickyOffset = 0;


    public void bind(View sticky, View scrolling, ListView listView) {
        listView.setOnScrollListener(this);
        sticky.setVisibility(View.INVISIBLE);
        scrollingView = scrolling;
        stickyView = sticky;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // The pinned view's window top is measured lazily and cached; a reading of 0 counts as not
        // measured yet and is retried on the next scroll event.
        if(stickyView != null && stickyOffset == 0) {
            int[] locationOnScreen = new int[2];
            stickyView.getLocationInWindow(locationOnScreen);
            stickyOffset = locationOnScreen[1];
        }
        if(scrollingView != null) {
            int[] locationOnScreen = new int[2];
            scrollingView.getLocationInWindow(locationOnScreen);
            // For example, with the pinned view at y=200 and the header scrolled to y=150, the
            // pinned copy is shown.
            if(stickyOffset > locationOnScreen[1]) {
                stickyView.setVisibility(View.VISIBLE);
                scrollingView.setVisibility(View.INVISIBLE);
            } else {
                stickyView.setVisibility(View.INVISIBLE);
                scrollingView.setVisibility(View.VISIBLE);
            }
        }

    }
}
