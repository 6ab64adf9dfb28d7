/*
 * Holds the child views of one case-alert row, found once and then reused; the fields are
 * package-private so MessageCaseAdapter fills them directly.
 */
package com.talvetor.guahao.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CaseAdapterViewHolder {
    final MessageCaseAdapter adapter;

    CaseAdapterViewHolder(MessageCaseAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;
    TextView timeView;
    TextView statusView;
    TextView hospitalView;
    TextView actionView;
    TextView deptView;
    TextView doctorView;
    TextView dateView;
    ImageView iconView;
    LinearLayout parentLayout;
    ImageView dividerView;
}
