/*
 * Holds the views of one disease row so the adapter can rebind a recycled row without looking them
 * up again.
 */
package com.talvetor.guahao.intelligent;

import android.view.View;
import android.widget.TextView;

class DiseaseViewHolder {

    final DiseaseListAdapter adapter;
    TextView nameText;
    View lineView, lineFillView;

    DiseaseViewHolder(DiseaseListAdapter adapter) {
        this.adapter = adapter;
    }
}
