/*
 * Fetches consultation status counts from the activity's server stub on a background thread and
 * hands them to the activity. call runs off the UI thread, and onSuccess then converts each count
 * to a string, adds it to the activity's numList and asks the activity to redraw its counts.
 */
package com.talvetor.guahao.personal.me;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import roboguice.util.RoboAsyncTask;

class ConsultHistoryLoadTask extends RoboAsyncTask {
    final MyConsultHistoryActivity activity;

    protected ConsultHistoryLoadTask(MyConsultHistoryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() throws OperationFailedException {
        return fetchHistoryIds();
    }

    @Override
    protected void onSuccess(Object ids)
            throws Exception {
        // The cast holds because call only ever returns the List produced by fetchHistoryIds.
        applyHistoryIds((List<Integer>) ids);
    }

    public List<Integer> fetchHistoryIds() throws OperationFailedException {
        return activity.mStub.getConsultStatusCounts();
    }

    protected void applyHistoryIds(List<Integer> result)
            throws Exception {
        super.onSuccess(result);
        // Entries are appended in server order; nothing here clears numList first.
        for (int i = 0; i < result.size(); i++) {
            activity.numList.add(result.get(i) + "");
        }
        activity.updateCounts();
    }
}
