/*
 * Holds one consult row's child views for MessageConsultAdapter, including footer and extra
 * sections that the case and after-consult holders lack.
 */
package com.talvetor.guahao.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ConsultAdapterViewHolder {
    final MessageConsultAdapter adapter;

    ConsultAdapterViewHolder(MessageConsultAdapter adapter) {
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
    /**
     * The footer and extra fields below stay null until the adapter assigns them.
     */
    TextView footerAction;
    LinearLayout footerLayout;
    LinearLayout extraLayout;
    TextView extraTextView;
    TextView footerLabel;
    TextView footerValue;
    TextView footerNote;
}
