/*
 * Fetches a member's health-record entries and fills MyHealthDossierActivity with them. The first
 * successful load builds the header and creates the list adapter. Each later load, started again
 * from onStart, only swaps the adapter's data and refreshes the habit text. The header values come
 * from static fields on DossierEntity, not from the returned list.
 */
package com.talvetor.guahao.personal.familycase;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.personal.familycase.adapter.DossierAdapter;
import com.talvetor.guahao.personal.familycase.entity.DossierEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import org.json.JSONException;

class DossierListTask extends BaseAsyncTask {

    final MyHealthDossierActivity healthActivity;

    public DossierListTask(MyHealthDossierActivity activity, Activity context){
        super(context);
        healthActivity = activity;
    }

    public DossierListTask(MyHealthDossierActivity activity, Activity context, boolean b, boolean b1) {
        super(context,b,b);
        healthActivity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDossiers();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        onDossiersLoaded((ArrayList<DossierEntity>)o);
    }

    public ArrayList<DossierEntity> fetchDossiers() throws OperationFailedException, JSONException {
        return healthActivity.mStub.listHealthRecords(healthActivity.memberId);
    }

    protected void onDossiersLoaded(ArrayList<DossierEntity> list) throws PackageManager.NameNotFoundException {
        super.onSuccess(list);
        healthActivity.dossiers = list;
        // firstLoad turns false only at the end of this branch, after the adapter exists, so the
        // else branch can rely on adapter being set. A sex of "2" (case-insensitive) selects the
        // female icon, and any other value, null included, selects the male one.
        if (healthActivity.firstLoad){
            healthActivity.infoLayout.setVisibility(View.VISIBLE);
            healthActivity.habitLayout.setVisibility(View.VISIBLE);
            healthActivity.infoText.setText(DossierEntity.patientName);
            healthActivity.ageText.setText(DossierEntity.age);
            healthActivity.habitText.setText(DossierEntity.instance.getContent());
            if ("2".equalsIgnoreCase(DossierEntity.sex)){
                healthActivity.ageIcon.setImageDrawable(healthActivity.getResources().getDrawable(R.drawable.icon_center_female));
            }else {
                healthActivity.ageIcon.setImageDrawable(healthActivity.getResources().getDrawable(R.drawable.icon_center_male));
            }
            healthActivity.adapter = new DossierAdapter(healthActivity,list);
            healthActivity.listView.setAdapter(healthActivity.adapter);
            healthActivity.firstLoad = false;
        } else {
            // Reuses the adapter made on the first load; name, age and icon keep their first
            // values.
            healthActivity.adapter.setDossiers(list);
            healthActivity.habitText.setText(DossierEntity.instance.getContent());
        }


    }
}
