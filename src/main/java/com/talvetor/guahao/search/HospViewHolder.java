/*
 * Holds the views of one hospital result row, looked up once on inflation and reused when
 * SearchHospAdapter recycles the row.
 */
package com.talvetor.guahao.search;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HospViewHolder {

    public TextView nameView;
    public TextView levelView;
    public ImageView photoView;
    public TextView patientNumView;
    public LinearLayout starContainer;
    public TextView scoreView;

    final SearchHospAdapter adapter;
    HospViewHolder(SearchHospAdapter adapter) {
        this.adapter = adapter;
    }

}
