/*
 * Loads a page of case alerts from the activity's unread manager and appends it to
 * MessageCaseActivity's list, updating its total count and loading flag; the activity's page and
 * pageSize fields choose which page.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.dao.CaseAlert;
import com.lanberio.finddoctor.activity.R;

class LoadCaseAlertsTask extends BaseAsyncTask {
    final MessageCaseActivity activity;

    protected LoadCaseAlertsTask(MessageCaseActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() {
        return fetchCases();
    }

    public PageResult<CaseAlert> fetchCases() {
        PageResult<CaseAlert> result = activity.unreadManager.getCaseAlertPage(activity.page, activity.pageSize);
        return result;
    }

    @Override
    protected void onSuccess(Object res) throws PackageManager.NameNotFoundException {
        PageResult<CaseAlert> result = (PageResult<CaseAlert>) res;
        onCasesLoaded(result);
    }

    protected void onCasesLoaded(PageResult<CaseAlert> result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // A page with items extends the list and refreshes the adapter; a null or empty item list
        // goes to the else branch.
        if (result.getItems() != null && result.getItems().size() > 0) {
            activity.alerts.addAll(result.getItems());
            activity.adapter.notifyDataSetChanged();
        } else {
            if (result != null && activity.alerts.size() == 0) {
                activity.emptyView.setText(activity.getString(R.string.no_case_msg));
            }
        }
        // The total count is stored even when the page brought no items.
        activity.total = result.getTotalCount();
        activity.loading = false;
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // On failure the page counter is moved back by one and loading is cleared, so the activity
        // is not left marked as loading.
        activity.page--;
        activity.loading = false;
    }
}
