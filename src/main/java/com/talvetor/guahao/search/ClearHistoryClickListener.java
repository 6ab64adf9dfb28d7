/*
 * Click handler that forwards a tap on the clear-history row to its adapter's clearHistory, which
 * wipes stored history and reloads the list.
 */
package com.talvetor.guahao.search;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    ClearHistoryClickListener(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {

        adapter.clearHistory();

    }
}
