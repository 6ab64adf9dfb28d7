/*
 * Background lookup of disease suggestions for one typed keyword, shown by the edit fragment as
 * hints. RoboAsyncTask runs call off the UI thread, which queries fragment.mStub.searchDiseases.
 * onSuccess then runs on the UI thread, casts the result and routes it through showDiseases.
 * showDiseases runs the base success handling first and then calls fragment.showHint. Each
 * instance keeps its own keyword, so a task that is replaced by a newer one still holds the older
 * text.
 */
package com.talvetor.guahao.search;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.intelligent.DiseaseEntity;

import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class DiseaseHintTask extends RoboAsyncTask {

    private String keyword;
    final SearchEditFragment fragment;
    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDiseases();
    }

    @Override
    protected void onSuccess(Object t) throws Exception {
        // The unchecked cast holds because call returns exactly the list built by fetchDiseases.
        showDiseases((List<DiseaseEntity>)t);
    }

    protected DiseaseHintTask(SearchEditFragment fragment,Context context, String keyword) {
        super(context);
        this.fragment = fragment;
        this.keyword = keyword;
    }

    public List<DiseaseEntity> fetchDiseases() throws OperationFailedException, JSONException {
        // 将搜索关键给传进去
        List<DiseaseEntity> diseaseList = fragment.mStub.searchDiseases(keyword, 6, "");
        return diseaseList;
    }

    protected void showDiseases(final List<DiseaseEntity> diseaseList) throws Exception {
        super.onSuccess(diseaseList);
        // 显示智能提示
        fragment.showHint(diseaseList);
    }
}
