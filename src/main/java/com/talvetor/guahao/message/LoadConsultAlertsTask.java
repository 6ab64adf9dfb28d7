/*
 * Loads a page of consult alerts, with null passed as the third argument, and appends them to
 * MessageConsultActivity's list.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.dao.ConsultAlert;
import com.lanberio.finddoctor.activity.R;

class LoadConsultAlertsTask extends BaseAsyncTask {
    final MessageConsultActivity activity;

    protected LoadConsultAlertsTask(MessageConsultActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() {
        return fetchConsults();
    }

    public PageResult<ConsultAlert> fetchConsults() {
        return activity.unreadManager.getConsultAlertPage(activity.page, activity.pageSize, null);
    }

    @Override
    protected void onSuccess(Object res) throws PackageManager.NameNotFoundException {
        PageResult<ConsultAlert> result = (PageResult<ConsultAlert>) res;
        onConsultsLoaded(result);
    }

    protected void onConsultsLoaded(PageResult<ConsultAlert> result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // Unlike the other alert loaders, this one takes the current page number and the page
        // limit from the result instead of keeping a total count, so the activity's page follows
        // what the manager reports.
        activity.page = result.getPageNumber();
        activity.pageLimit = result.getTotalPages();
        if (result.getItems() != null && result.getItems().size() > 0) {
            activity.alerts.addAll(result.getItems());
            activity.adapter.notifyDataSetChanged();
        } else {
            if (result != null && activity.alerts.size() == 0) {
                // Uses the consult-specific empty text, and only when no alerts are shown yet.
                activity.emptyView.setText(activity.getString(R.string.no_consult_msg));
            }
        }
        activity.loading = false;
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // Moves page back by one on failure; the page set above is written only on success.
        activity.page--;
        activity.loading = false;
    }
}
