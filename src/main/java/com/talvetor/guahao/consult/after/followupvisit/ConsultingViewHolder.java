/*
 * Caches the views of one consulting list row, so the adapter can rebind a recycled row without
 * looking each view up again.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.consult.base.ChatItemView;

class ConsultingViewHolder {
    final ConsultingListAdapter adapter;
    public View container;
    ChatItemView chatView;
    TextView timeView;
    ImageView photoView;

    ConsultingViewHolder(ConsultingListAdapter adapter) {
        this.adapter = adapter;
    }
}
