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
        owner.context.startActivity(WebShareAcvtiity.createIntent(owner.context, link, true, 0));
    }
}
