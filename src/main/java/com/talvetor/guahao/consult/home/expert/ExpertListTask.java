/*
 * Loads one page of experts for the list fragment, reading every search parameter from the
 * fragment's fields. Besides returning the doctors, it writes the response's dynamic filter and
 * page count back into the fragment, so those fields change each time a page loads.
 */
package com.talvetor.guahao.consult.home.expert;

import android.content.Context;

import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class ExpertListTask extends AsyncDataLoader {
    final ConsultExpertListFragment owner;

    ExpertListTask(ConsultExpertListFragment owner, Context context, List list) {
        super(context, list);
        this.owner = owner;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return this.fetchExperts();
    }

    public List<DoctorBriefEntity> fetchExperts() throws OperationFailedException, JSONException {
        // Set to -1 when the fragment's isFree flag is off and 1 when it is on.
        byte freeFlag = -1;
        if (this.owner.isFree) {
            freeFlag = 1;
        }

        // Requests the page after the list's current one, 10 per page, so a current page of 0 asks
        // for page 1.
        ConsultExpertEntity result = this.owner.mStub.searchExperts(this.owner.getListView().getCurrentPage() + 1, 10, freeFlag, this.owner.mAreaId, this.owner.mDepartmentId, this.owner.mSortId, this.owner.mConsultTypes, this.owner.mDoctorTitle, this.owner.mHospitalLevel);
        this.owner.mFilterEntity = result.getDynamicFilter();
        this.owner.getListView().setTotalPageNumber(result.getPageCount());
        return result.getDoctors();
    }
}
