/*
 * Opens the detail screen for a report tapped inside a group row.
 */
package com.talvetor.guahao.hospital.reports;

import android.view.View;
import android.widget.AdapterView;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final ReportGroupAdapter adapter;
    final int position;
    
    ReportItemClickListener(ReportGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // position picks the group and pos the report within it; the patient id comes from the
        // group and the hospital id from the adapter.
        ReportEntity report = adapter.reports.get(position).reports.get(pos);
        adapter.context
            .startActivity(ReportDetailActivity.createIntent(adapter.hospitalId,
                report.reportId, report.reportType, adapter.reports.get(position).patientId, adapter.context));
    }
}
