/*
 * Background task that fetches body parts through the fragment's ServerStub and refills the
 * fragment's list on success.
 */
package com.talvetor.guahao.intelligent;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

/**
 * 加载身体部位列表。
 */
class LoadOrgansTask extends BaseAsyncTask<List<OrganEntity>> {
    final SelfDiagnosListFragment fragment;

    LoadOrgansTask(SelfDiagnosListFragment fragment, Activity context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public List<OrganEntity> call() throws OperationFailedException, JSONException {
        // Runs on the task's worker side, using the fragment's stub directly.
        return fragment.mStub.listBodyParts();
    }

    @Override
    protected void onSuccess(List<OrganEntity> organs) throws PackageManager.NameNotFoundException {
        super.onSuccess(organs);
        // The list is cleared first, so running the task again replaces the groups instead of
        // adding duplicates.
        fragment.list.clear();
        for (int i = 0; i < organs.size(); i++) {
            OrganEntity organ = organs.get(i);
            // Each organ is tagged with the sex current at load time. The expand handler compares
            // this tag with the current sex to decide whether to reload symptoms.
            organ.setIndex(fragment.getSex());
            fragment.list.add(organ);
        }
        // The adapter reads the same list, so it must be told to redraw after the list changes in
        // place.
        fragment.mAdapter.notifyDataSetChanged();
        fragment.isFirstIn = true;
    }
}
