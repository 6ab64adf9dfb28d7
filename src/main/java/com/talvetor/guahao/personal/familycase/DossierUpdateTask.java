/*
 * Submits the edited element's tag list to the server and closes the editor when the reply string
 * is "0"; any other reply leaves the screen open.
 */
package com.talvetor.guahao.personal.familycase;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.personal.familycase.entity.DossierEntity;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class DossierUpdateTask extends RoboAsyncTask {

    final DossierUpdateActivity dossierActivity;

    public DossierUpdateTask(DossierUpdateActivity activity, Context context){
        super(context);
        dossierActivity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return submitUpdate();
    }

    @Override
    protected void onSuccess(Object o) throws Exception {
        onUpdateResult((String) o);
    }

    public String submitUpdate() throws OperationFailedException, JSONException {
        return dossierActivity.mStub.saveHealthElement(DossierEntity.patientId, dossierActivity.dossierEntity.getElementId(), dossierActivity.dossierList);
    }

    /**
     * The base RoboAsyncTask onSuccess runs first. The comparison is case-insensitive and
     * tolerates null, so a null reply just keeps the editor showing.
     */
    protected void onUpdateResult(String s) throws Exception {
        super.onSuccess(s);
        if ("0".equalsIgnoreCase(s)){
            dossierActivity.finish();
        }
    }
}
