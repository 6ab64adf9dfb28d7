/*
 * Holds the five text views of one consult history row, so the adapter can refill a reused row
 * without looking the views up again.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.widget.TextView;

class HistoryViewHolder {

    final ConsultHistoryAdapter adapter;
    TextView consultDate;
    TextView consultReason;
    TextView patientAge;
    TextView patientName;
    TextView patientSex;

    HistoryViewHolder(ConsultHistoryAdapter consultHistoryAdapter) {
        adapter = consultHistoryAdapter;
    }
}
