/*
 * Opens ChoseMedical in report mode (type 1) from the report detail screen and forwards the
 * patientId and reportId extras; taps before the detail has loaded are ignored.
 */
package com.talvetor.guahao.hospital.reports;

import android.content.Intent;
import android.view.View;

class ReportDetailSubmitListener implements View.OnClickListener {
    final ReportDetailActivity activity;

    ReportDetailSubmitListener(ReportDetailActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.detailInfo != null) {
            activity.startActivity(new Intent(activity, ChoseMedical.class)
                    .putExtra("patientId", activity.getIntent().getStringExtra("patientId"))
                    .putExtra("reportId", activity.getIntent().getStringExtra("reportId"))
                    .putExtra("type", 1));
        }
    }
}
