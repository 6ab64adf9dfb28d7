/*
 * Fetches a list of integer counts from the activity's server stub in the background, then appends
 * each one as a string to the activity's numList and asks the activity to redraw its numbers.
 */
package com.talvetor.guahao.personal.me;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import roboguice.util.RoboAsyncTask;

class LoadOrderIdsTask extends RoboAsyncTask<List<Integer>> {

    final MyOrdersActivity activity;

    protected LoadOrderIdsTask(MyOrdersActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public List<Integer> fetchOrderIds() throws OperationFailedException {
        return activity.mStub.getOrderStatusCounts();
    }

    @Override
    protected void onSuccess(List<Integer> t) throws Exception,
            OperationFailedException {
        super.onSuccess(t);
        for (int i = 0; i < t.size(); i++) {
            // Each integer becomes its decimal text by concatenation with an empty string, and it
            // is appended after whatever numList already holds.
            activity.numList.add(t.get(i) + "");
        }
        activity.refreshNumbers();
    }

    @Override
    public List<Integer> call() throws OperationFailedException {
        return fetchOrderIds();
    }

}
