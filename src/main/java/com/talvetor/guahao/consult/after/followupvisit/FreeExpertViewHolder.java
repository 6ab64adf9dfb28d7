/*
 * Holds the six views of one free expert row, so FreeExpertAdapter can rebind a recycled row
 * without finding them again.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.widget.ImageView;
import android.widget.TextView;

class FreeExpertViewHolder {
    final FreeExpertAdapter adapter;

    FreeExpertViewHolder(FreeExpertAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView headView;
    TextView nameView;
    TextView techView;
    TextView hospitalView;
    TextView goodAtView;
    TextView stateView;
}
