/*
 * Searches diseases by keyword in the background and shows the results in the fragment's list. An
 * empty-result message replaces the list when nothing comes back or the request throws. The
 * fragment's mStub, nullTv, diseaseLv and showList are used.
 */
package com.talvetor.guahao.doctor.apply.friend;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.intelligent.DiseaseEntity;

import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class DiseaseSearchTask extends RoboAsyncTask<Object> {
    final DiseaseChooseFragment fragment;
    private String keyword;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return this.fetchDiseases();
    }

    @Override
    protected void onSuccess(Object obj) throws Exception {
        this.showResults((List) obj);
    }

    protected DiseaseSearchTask(DiseaseChooseFragment fragment2, Context context, String keyword2) {
        super(context);
        this.fragment = fragment2;
        this.keyword = keyword2;
    }

    public List<DiseaseEntity> fetchDiseases() throws OperationFailedException, JSONException {
        // Sends the keyword given at construction along with the fixed arguments 6 and "disease".
        return this.fragment.mStub.searchDiseases(this.keyword, 6, "disease");
    }

    protected void showResults(List<DiseaseEntity> diseases) throws Exception {
        // Base success handling runs before the views are switched.
        super.onSuccess(diseases);
        // Both null and an empty list count as no results.
        if (diseases == null || diseases.size() <= 0) {
            this.fragment.nullTv.setVisibility(View.VISIBLE);
            this.fragment.diseaseLv.setVisibility(View.GONE);
            return;
        }
        this.fragment.nullTv.setVisibility(View.GONE);
        this.fragment.diseaseLv.setVisibility(View.VISIBLE);
        this.fragment.showList(diseases);
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);
        this.fragment.nullTv.setVisibility(View.VISIBLE);
        this.fragment.diseaseLv.setVisibility(View.GONE);
    }
}
