/*
 * Starts loading the next order page when scrolling settles with the last row visible, no load is
 * running and pages remain.
 */
package com.talvetor.guahao.personal.me;

import android.widget.AbsListView;

class MyjiahaoScrollListener implements AbsListView.OnScrollListener {
    final MyjiahaoListFragment fragment;

    MyjiahaoScrollListener(MyjiahaoListFragment myjiahaolistfragment) {
        fragment = myjiahaolistfragment;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
        if (abslistview.getLastVisiblePosition() == abslistview.getCount() - 1
            && !fragment.isLoad && fragment.pageNo < fragment.result.getTotalPage())
        {
            // isLoad is set and pageNo advanced before the task starts, so repeated scroll events
            // do not start a second load; e.g. with 3 pages, pageNo 2 becomes 3 and page 3 is the
            // last one fetched.
            fragment.isLoad = true;
            fragment.pageNo++;
            (new MyjiahaoListTask(fragment, fragment.getActivity(), 0)).execute();
        }
    }
}
