/*
 * Holds the six TextViews of one waiting-list row, plus the WaitingInfoAdapter passed to its
 * constructor as its owner.
 */
package com.talvetor.guahao.hospital.wait;

import android.widget.TextView;

class WaitItemHolder {
    final WaitingInfoAdapter owner;
    TextView titleView;
    TextView subtitleView;
    TextView addressView;
    TextView timeView;
    TextView priceView;
    TextView statusView;

    WaitItemHolder(WaitingInfoAdapter waitingInfoAdapter) {
        owner = waitingInfoAdapter;
    }
}
