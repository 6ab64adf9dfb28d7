package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class ExpertHistoryLoadTask extends BaseAsyncTask<ExpertHistoryPage<ExpertProfile>> {

    final ConsultExpertActivity activity;

    @Override
    public ExpertHistoryPage<ExpertProfile> call() throws OperationFailedException, JSONException {
        return loadHistory();
    }

    @Override
    protected void onSuccess(ExpertHistoryPage<ExpertProfile> pageresult) throws PackageManager.NameNotFoundException {
        handleResult(pageresult);
    }

    protected ExpertHistoryLoadTask(ConsultExpertActivity expertActivity, Activity activity1) {
        super(activity1);
        activity = expertActivity;
    }

    public ExpertHistoryPage<ExpertProfile> loadHistory() throws OperationFailedException, JSONException {
        return activity.loadHistoryPage();
    }

    protected void handleResult(ExpertHistoryPage<ExpertProfile> pageresult) throws PackageManager.NameNotFoundException {
        super.onSuccess(pageresult);
        activity.showHistory(pageresult);

        if (pageresult.getItems() != null && pageresult.getItems().size() != 0)
            activity.historyLayout.setVisibility(0);
        else
            activity.historyLayout.setVisibility(8);
    }

    @Override
    protected void onException(Exception exception) {
        super.onException(exception);
        activity.showError(ExceptionMessages.getErrorMessage(exception));
    }
}
