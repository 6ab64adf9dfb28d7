/*
 * Holds one order row's child views, so getView looks them up once for each inflated row and
 * reuses them when the row is recycled.
 */
package com.talvetor.guahao.personal.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class OrderViewHolder {
    TextView hospitalName;
    TextView hospitalDepart;
    TextView expertName;
    TextView clinicFee;
    TextView patientName;
    TextView clinicDate;
    TextView statusText;
    View topLine;
    TextView clinicFeeUnit;
    Button firstButton;
    Button secondButton;
    Button orangeButton;
    final OrderListAdapter adapter;

    OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
