/*
 * Fetches report groups for the GetReports screen and shows them. fetchReports calls listReports
 * with the HospitalId extra. onSuccess casts the result back and hands it to showReports, which
 * drops empty groups and then either fills the adapter or shows the empty layout.
 */
package com.talvetor.guahao.hospital.reports;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class LoadReportsTask extends BaseAsyncTask {
    final GetReports activity;
    
    protected LoadReportsTask(GetReports activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchReports();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        showReports((List<ReportInfoEntity>) result);
    }

    public List<ReportInfoEntity> fetchReports() throws OperationFailedException, JSONException {
        return activity.stub.listReports(activity.getIntent().getStringExtra("HospitalId"));
    }

    protected void showReports(List<ReportInfoEntity> reports) throws PackageManager.NameNotFoundException {
        super.onSuccess(reports);
        // Ends the pull-down header first so the spinner stops whatever the data holds;
        // onException does the same on failure.
        activity.refreshView.onHeaderRefreshComplete();
        if (reports == null || reports.size() == 0) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.adapter.setReports(null);
            activity.adapter.notifyDataSetChanged();
        } else {
            // 去除没有报告的分组
            for (int i = 0; i < reports.size(); i++) {
                if (reports.get(i).reports.size() == 0) {
                    reports.remove(i);
                    i--;
                }
            }
            // If every group was empty, the screen shows the empty layout just as it does for a
            // null list.
            if (reports.size() > 0) {
                activity.emptyLayout.setVisibility(View.INVISIBLE);
                activity.adapter.setReports(reports);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.adapter.setReports(null);
            activity.adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        activity.refreshView.onHeaderRefreshComplete();
    }
}
