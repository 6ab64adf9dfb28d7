/*
 * Caches the child views of one Weiyi message row, so WeiyiMessageAdapter looks each one up once
 * per inflated view instead of on every bind.
 */
package com.talvetor.guahao.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class WeiyiViewHolder {

    final WeiyiMessageAdapter adapter;

    WeiyiViewHolder(WeiyiMessageAdapter adapter) {
        this.adapter = adapter;
    }

    TextView title;

    ImageView icon;

    TextView time;
    TextView content;
    TextView action;
    LinearLayout parentLayout;

    /**
     * Filled only by bindPhoneItem, for type 4 messages.
     */
    TextView phoneInfoContext;
    TextView doctorInfo;
    TextView timeInfo;
    TextView priceInfo;
    TextView nameInfo;

    LinearLayout imageLayout;
    LinearLayout infoLayout;
}
