/*
 * Opens its stored link in the web share activity when a trends card is tapped, starting it from
 * the owning adapter's activity.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;

import com.talvetor.guahao.common.web.WebShareAcvtiity;

class TrendsLinkClickListener implements View.OnClickListener{
    private String link;
    final DoctorTrendsAdapter owner;

    public TrendsLinkClickListener(DoctorTrendsAdapter owner, String link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        owner.activity.startActivity(WebShareAcvtiity.createIntent(owner.activity, link, true, 0));
    }
}
