/*
 * Loads the patient's dossiers for ChoseMedical and shows them. listDossiers is called with the
 * activity's patientId and fixed arguments. The resulting page is stored in medical.situations,
 * which the click listener reads, and is wrapped in a new DiseaseSituationAdapter set on the list.
 */
package com.talvetor.guahao.hospital.reports;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class LoadSituationsTask extends BaseAsyncTask {
    final ChoseMedical medical;        
    protected LoadSituationsTask(ChoseMedical activity, Activity context) {
        super(context);
        this.medical = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadSituations();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        showSituations((PageResult<DiseaseSituationEntity>) result);
    }
    
    public PageResult<DiseaseSituationEntity> loadSituations() throws OperationFailedException, JSONException{
        return medical.stub.listDossiers(medical.patientId, null, null, 1, 100);
    }
    
    protected void showSituations(PageResult<DiseaseSituationEntity> situations) throws PackageManager.NameNotFoundException {
        super.onSuccess(situations);
        medical.situations =situations;
        // A new adapter replaces the old one on each load, so the rows always match the latest
        // page.
        medical.adapter = new DiseaseSituationAdapter(situations, medical);
        medical.listView.setAdapter(medical.adapter);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // If loading fails the chooser closes, since there is nothing to pick from.
        medical.finish();
    }
}
