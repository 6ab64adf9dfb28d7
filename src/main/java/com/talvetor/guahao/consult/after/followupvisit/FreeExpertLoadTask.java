/*
 * Task that fetches recommended experts for the free expert screen, passing an empty department
 * id, and hands the page to the activity. call fetches the page. onSuccess casts it and, after the
 * base success handling, passes it to onExpertsLoaded. onException runs the base handling, then
 * shows a message built from the exception.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;

class FreeExpertLoadTask extends BaseAsyncTask {
    final FreeExpertActivity expertActivity;

    @Override
    public Object call() {
        return loadExperts();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        showExperts((PageResult<RecommendDoctor>)o);
    }

    protected FreeExpertLoadTask(FreeExpertActivity data, Activity activity) {
        super(activity);
        this.expertActivity = data;
    }

    public PageResult<RecommendDoctor> loadExperts() {
        return expertActivity.fetchExperts("");
    }

    /**
     * The base success handling runs before the activity receives the results.
     */
    protected void showExperts(PageResult<RecommendDoctor> results) throws PackageManager.NameNotFoundException  {
        super.onSuccess(results);
        expertActivity.onExpertsLoaded(results);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        expertActivity.showError(ExceptionMessages.getErrorMessage(e));
    }
}
