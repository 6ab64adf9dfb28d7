package com.talvetor.guahao.intelligent;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

/**
 * 按当前性别加载一个部位（组 position）的症状并展开该组；其他部位的症状清空，展开时再按性别加载。
 */
class ChangeSexTask extends BaseAsyncTask<List<SymptomEntity>> {
    final SelfDiagnosListFragment fragment;
    private final int position;

    ChangeSexTask(SelfDiagnosListFragment fragment, Activity context, int position) {
        super(context);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public List<SymptomEntity> call() throws OperationFailedException, JSONException {
        // The requested organ is tagged with the current sex before loading, so onSuccess keeps it
        // out of the reset loop.
        OrganEntity organ = fragment.list.get(position);
        organ.setIndex(fragment.getSex());
        return fragment.mStub.listSymptoms(organ);
    }

    @Override
    protected void onSuccess(List<SymptomEntity> symptoms) throws PackageManager.NameNotFoundException {
        super.onSuccess(symptoms);
        int sex = fragment.getSex();
        // Organs still loaded for a different sex lose their symptoms. They are retagged so they
        // are reloaded when expanded.
        for (int i = 0; i < fragment.list.size(); i++) {
            OrganEntity organ = fragment.list.get(i);
            if (organ.getIndex() != sex) {
                organ.getSymptoms().clear();
                organ.setIndex(sex);
            }
        }
        OrganEntity organ = fragment.list.get(position);
        organ.getSymptoms().clear();
        organ.getSymptoms().addAll(symptoms);
        fragment.mAdapter.notifyDataSetChanged();
        fragment.currentPos = position;
        // An empty result leaves the group collapsed.
        if (!symptoms.isEmpty()) {
            fragment.mListView.expandGroup(position);
        }
    }
}
