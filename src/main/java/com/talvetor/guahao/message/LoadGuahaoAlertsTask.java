/*
 * Loads a page of appointment alerts from the activity's app manager, not the unread manager the
 * other loaders use, and appends them to MessageGuahaoActivity's list.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.dao.GuahaoAlert;
import com.lanberio.finddoctor.activity.R;

class LoadGuahaoAlertsTask extends BaseAsyncTask {
    final MessageGuahaoActivity activity;

    protected LoadGuahaoAlertsTask(MessageGuahaoActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() {
        return fetchGuahaos();
    }

    public PageResult<GuahaoAlert> fetchGuahaos() {
        // page and pageSize come from the activity at the time call runs.
        PageResult<GuahaoAlert> result = activity.appManager.getGuahaoAlertPage(activity.page, activity.pageSize);
        return result;
    }

    @Override
    protected void onSuccess(Object res) throws PackageManager.NameNotFoundException {
        PageResult<GuahaoAlert> result = (PageResult<GuahaoAlert>) res;
        onGuahaosLoaded(result);
    }

    protected void onGuahaosLoaded(PageResult<GuahaoAlert> result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // Non-empty pages extend the list and refresh the adapter; the appointment-specific empty
        // text is set only when the list is still empty.
        if (result.getItems() != null && result.getItems().size() > 0) {
            activity.alerts.addAll(result.getItems());
            activity.adapter.notifyDataSetChanged();
        } else {
            if (result != null && activity.alerts.size() == 0) {
                activity.emptyView.setText(activity.getString(R.string.no_guahao_msg));
            }
        }
        activity.total = result.getTotalCount();
        activity.loading = false;
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // A failed load moves page back by one and clears loading after the base exception
        // handling.
        activity.page--;
        activity.loading = false;
    }
}
