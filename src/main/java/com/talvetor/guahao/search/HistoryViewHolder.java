/*
 * Caches the title and clear-row text views of one history row so a recycled row skips the
 * findViewById lookups.
 */
package com.talvetor.guahao.search;

import android.widget.TextView;

class HistoryViewHolder {
    TextView titleView;
    TextView clearView;

    final SearchHistoryAdapter adapter;
    HistoryViewHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
