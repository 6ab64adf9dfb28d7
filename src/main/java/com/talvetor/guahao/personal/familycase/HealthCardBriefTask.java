/*
 * Asks the server for a member's health-card summary and, when it reports an existing record,
 * marks MyHealthDossierActivity's result as RESULT_OK.
 */
package com.talvetor.guahao.personal.familycase;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.patientcase.PatientHealthCardsBerifEntity;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class HealthCardBriefTask extends RoboAsyncTask {

    final MyHealthDossierActivity healthActivity;

    public HealthCardBriefTask(MyHealthDossierActivity activity, Activity context){
        super(context);
        healthActivity = activity;
    }


    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchHealthBrief();
    }

    @Override
    protected void onSuccess(Object o) throws Exception {
        onHealthBriefLoaded((PatientHealthCardsBerifEntity)o);
    }

    public PatientHealthCardsBerifEntity fetchHealthBrief() throws OperationFailedException, JSONException {
        return healthActivity.mStub.getHealthCardsBrief(healthActivity.memberId);
    }

    protected void onHealthBriefLoaded(PatientHealthCardsBerifEntity entity) throws Exception {
        super.onSuccess(entity);
        // Only an existRecord of exactly 1 sets the result. Otherwise the result is left as it
        // was, which for an activity defaults to RESULT_CANCELED, so a caller using
        // startActivityForResult can tell whether a record exists.
        if (1 == entity.getExistRecord()){
            healthActivity.setResult(Activity.RESULT_OK);
        }
    }


}
