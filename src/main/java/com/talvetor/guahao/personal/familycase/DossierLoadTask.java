/*
 * Loads the tag groups of one health-record element for editing. The patient id comes from
 * DossierEntity's static field and the element id from the entity the editor was opened with. The
 * result is kept on DossierUpdateActivity and drawn by its DossierView.
 */
package com.talvetor.guahao.personal.familycase;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.personal.familycase.entity.DossierEntity;
import com.talvetor.guahao.personal.familycase.entity.TagEntity;
import com.talvetor.guahao.personal.familycase.entity.TagItemEntity;

import java.util.ArrayList;

import org.json.JSONException;

class DossierLoadTask extends BaseAsyncTask {

    final DossierUpdateActivity dossierActivity;

    public DossierLoadTask(DossierUpdateActivity activity,Activity context){
        super(context);
        dossierActivity = activity;
    }


    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDossiers();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        onDossiersLoaded((ArrayList<TagEntity<TagItemEntity>>)o);
    }

    public ArrayList<TagEntity<TagItemEntity>> fetchDossiers() throws OperationFailedException, JSONException {
        return dossierActivity.mStub.listHealthElements(DossierEntity.patientId, dossierActivity.dossierEntity.getElementId());
    }


    /**
     * This same list object is what DossierUpdateTask later sends to saveHealthElement, so it is
     * stored before the view gets it; here the base onSuccess runs last, after populate.
     */
    protected void onDossiersLoaded(ArrayList<TagEntity<TagItemEntity>> list) throws PackageManager.NameNotFoundException {
        dossierActivity.dossierList = list;
        dossierActivity.dossierView.setList(list);
        dossierActivity.dossierView.populate();
        super.onSuccess(list);
    }
}
