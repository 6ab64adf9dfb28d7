/*
 * Loads the next diagnosis step through the activity's mStub and routes it on the owning
 * DiagnoseChooseActivity. call runs fetch, which picks the server call from mode and from the
 * activity's symptom, diagnoseStack and hospitalId; onSuccess hands the entity to handleResult. An
 * intermediate step is pushed on diagnoseStack and shown in place, while any other step opens
 * DiagnoseResultActivity.
 */
package com.talvetor.guahao.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class DiagnoseLoadTask extends BaseAsyncTask {

    private int mode;
    final DiagnoseChooseActivity activity;

    protected DiagnoseLoadTask(DiagnoseChooseActivity activity,
            Activity context, int mode) {
        super(context);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        handleResult((DiagnoseEntity) result);
    }

    public DiagnoseEntity fetch() throws OperationFailedException, JSONException {
        DiagnoseEntity entity = null;
        // Mode 0 starts from the activity's symptom. Any other mode continues from the top of
        // diagnoseStack, which must not be empty, and adds hospitalId when one is set.
        if (mode == 0) {
            entity = activity.mStub.diagnose(activity.symptom);
        } else {
            if (activity.hospitalId == null) {
                entity = activity.mStub.chooseDiagnose(activity.diagnoseStack
                        .peek());
            } else {
                entity = activity.mStub.chooseDiagnoseWithNote(
                        activity.diagnoseStack.peek(), activity.hospitalId);
            }

        }

        return entity;
    }

    protected void handleResult(DiagnoseEntity result)
            throws PackageManager.NameNotFoundException {
        super.onSuccess(result);

        DiagnoseEntity entity = result;

        if (entity != null) {
            // Only a description of "0" keeps the flow on this screen. A null result does nothing
            // beyond the base onSuccess.
            if ("0".equals(entity.description)) {
                activity.diagnoseStack.add(entity);
                activity.showDiagnose(entity);
            } else {
                Intent i = new Intent(activity, DiagnoseResultActivity.class);
                i.putExtra("DIAGNOSE", entity);
                i.putExtra("hospitalId", activity.hospitalId);
                activity.startActivityForResult(i, 1);
            }
        }
    }
}
