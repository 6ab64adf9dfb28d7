/*
 * Fetches one page of doctors for the fragment's department and writes the paging totals back onto
 * the fragment. The fragment's isGuahao flag picks searchDoctorsByName or searchDoctors. Both
 * request the page after the list view's current page, using DEFAULT_PAGE_SIZE. The total count
 * stored here is what the fragment's header shows after onLoadFinished.
 */
package com.talvetor.guahao.appointment.doctor;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DoctorListLoader extends AsyncDataLoader {

    final GuahaoDoctorListFragment fragment;

    DoctorListLoader(GuahaoDoctorListFragment fragment, Context context,
            List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException  {
        return loadDoctors();
    }

    public List<DoctorBriefEntity> loadDoctors() throws OperationFailedException, JSONException {
    	PageResult<DoctorBriefEntity> res;
    	if(fragment.isGuahao==1)
    		 res = fragment.mStub.searchDoctorsByName(fragment
    	                .getListView().getCurrentPage() + 1, GuahaoDoctorListFragment.DEFAULT_PAGE_SIZE,
    	                fragment.mDepartment.getDeptId(), null);
    	else
    		 res = fragment.mStub.searchDoctors(null, fragment.getListView().getCurrentPage() + 1, GuahaoDoctorListFragment.DEFAULT_PAGE_SIZE,
    	    	                fragment.mDepartment.getDeptId(), false,null,-1);

        // Both totals are written before the items are returned, so they are in place when
        // onLoadFinished refreshes the header.
        fragment.getListView().setTotalPageNumber(res.getTotalPages());
        fragment.mDoctorToatlNum = res.getTotalCount();
        return res.getItems();
    }

}
