/*
 * Loads a doctor's disease list in the background and puts it into the fragment's item list, then
 * refreshes the fragment's adapter. The keyword passed to the constructor is not stored.
 */
package com.talvetor.guahao.doctor.apply.friend;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.intelligent.DiseaseEntity;

import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class DoctorDiseaseTask extends RoboAsyncTask<Object> {
    final DiseaseChooseFragment fragment;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDoctorDiseases();
    }

    @Override
    protected void onSuccess(Object obj) throws Exception {
        applyDiseases((List) obj);
    }

    protected DoctorDiseaseTask(DiseaseChooseFragment fragment2, Context context, String keyword) {
        super(context);
        this.fragment = fragment2;
    }

    public List<DiseaseEntity> fetchDoctorDiseases() throws OperationFailedException, JSONException {
        // Uses the doctorId the fragment holds when the task runs.
        return this.fragment.mStub.listDoctorDiseases(this.fragment.doctorId);
    }

    
    protected void applyDiseases(List<DiseaseEntity> diseases) throws Exception {
        super.onSuccess(diseases);
        // Old items are cleared first, so a null reply leaves the list empty instead of stale.
        this.fragment.items.clear();
        if (diseases != null) {
            this.fragment.items.addAll(diseases);
        }
        // Without this call the adapter would keep drawing the old rows.
        this.fragment.adapter.notifyDataSetChanged();
    }
}
