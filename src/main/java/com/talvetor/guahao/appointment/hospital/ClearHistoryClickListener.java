/*
 * Click handler that wipes the search history through the adapter it was built with, clearing both
 * the stored copy and the shown list.
 */
package com.talvetor.guahao.appointment.hospital;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;

    ClearHistoryClickListener(SearchHistoryAdapter adp) {
        adapter = adp;
    }

    @Override
    public void onClick(View v) {
        adapter.clearHistory();
    }

}
