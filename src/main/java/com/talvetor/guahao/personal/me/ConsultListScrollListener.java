/*
 * Starts loading the next page of the fragment's consult list when the list's scroll state changes
 * while its last row is visible. Paging stops once pageNo reaches the total page count.
 */
package com.talvetor.guahao.personal.me;

import android.util.Log;
import android.widget.AbsListView;

class ConsultListScrollListener implements AbsListView.OnScrollListener {
    final MyAllConsultListFragment fragment;

    ConsultListScrollListener(final MyAllConsultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d("TAG", "isLoad == " + fragment.isLoad + "  pageno = " + fragment.pageNo + " pagecount = " + fragment.result.getTotalPages());
        // All three conditions must hold. With pageNo 2 of 3 pages and no load running, it marks
        // loading, moves to page 3 and starts the task. With pageNo 3 of 3 nothing happens.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && !fragment.isLoad && fragment.pageNo < fragment.result.getTotalPages()) {
            // Set before the task starts so that further scroll-state changes cannot start a
            // second request. LoadConsultPageTask clears it again on success or failure.
            fragment.isLoad = true;
            fragment.pageNo++;
            new LoadConsultPageTask(fragment, fragment.getActivity()).execute();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
