/*
 * Loads a page of an expert's consult history in the background through the ConsultExpertActivity
 * and hands the page to the activity to show. It then shows or hides the history layout, depending
 * on whether any items came back. On failure, ExceptionMessages turns the exception into a message
 * for the activity's showError.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class ExpertHistoryLoadTask extends BaseAsyncTask<PageResult<ExpertProfile>> {

    final ConsultExpertActivity activity;

    @Override
    public PageResult<ExpertProfile> call() throws OperationFailedException, JSONException {
        return loadHistory();
    }

    @Override
    protected void onSuccess(PageResult<ExpertProfile> pageresult) throws PackageManager.NameNotFoundException {
        handleResult(pageresult);
    }

    /**
     * The activity given to the base task can differ from the ConsultExpertActivity that supplies
     * the data and receives the results.
     */
    protected ExpertHistoryLoadTask(ConsultExpertActivity expertActivity, Activity activity1) {
        super(activity1);
        activity = expertActivity;
    }

    public PageResult<ExpertProfile> loadHistory() throws OperationFailedException, JSONException {
        return activity.loadHistoryPage();
    }

    protected void handleResult(PageResult<ExpertProfile> pageresult) throws PackageManager.NameNotFoundException {
        super.onSuccess(pageresult);
        activity.showHistory(pageresult);

        // A null or empty item list hides the layout with GONE, so it takes no space. Any item
        // makes it visible.
        if (pageresult.getItems() != null && pageresult.getItems().size() != 0)
            activity.historyLayout.setVisibility(View.VISIBLE);
        else
            activity.historyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onException(Exception exception) {
        super.onException(exception);
        activity.showError(ExceptionMessages.getErrorMessage(exception));
    }
}
