/*
 * Caches the two text views of a history row so SearchHistoryAdapter can reuse the row through its
 * tag.
 */
package com.talvetor.guahao.appointment.hospital;

import android.widget.TextView;

class SearchHistoryViewHolder {
    final SearchHistoryAdapter adapter;
    public TextView resultText;
    public TextView clearText;

    SearchHistoryViewHolder(SearchHistoryAdapter adp) {
        adapter = adp;
    }
}
