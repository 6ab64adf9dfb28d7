/*
 * Holds the six views of one more-experts row, so MoreExpertAdapter can rebind a recycled row
 * without finding them again.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.widget.ImageView;
import android.widget.TextView;

class MoreExpertViewHolder {
    final MoreExpertAdapter adapter;

    MoreExpertViewHolder(MoreExpertAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView headView;
    TextView nameView;
    TextView techView;
    TextView hospitalView;
    TextView goodAtView;
    TextView stateView;
}
