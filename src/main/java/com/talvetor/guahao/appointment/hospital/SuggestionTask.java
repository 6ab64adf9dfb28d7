/*
 * Background query for disease suggestions matching one keyword, created for each non-empty edit
 * by the search box watcher.
 */
package com.talvetor.guahao.appointment.hospital;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.intelligent.DiseaseEntity;

import org.json.JSONException;

import java.util.List;

/**
 * 按输入的关键字查询联想词（疾病名）
 */
class SuggestionTask extends BaseAsyncTask<List<DiseaseEntity>> {

    final HospitalSearchActivity activity;
    /**
     * Captured at creation, so later edits do not change this query.
     */
    private final String keyword;

    SuggestionTask(HospitalSearchActivity activity, String keyword) {
        super(activity, false, false);
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public List<DiseaseEntity> call() throws OperationFailedException, JSONException {
        return activity.mStub.searchDiseases(keyword, 0, "");
    }

    @Override
    protected void onSuccess(List<DiseaseEntity> result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // Results are shown only if this is still the activity's current task. An older query that
        // finishes late, for example after the user typed another letter, is ignored.
        if (activity.suggestionTask == this) {
            activity.showSuggestions(result);
        }
    }
}
