/*
 * Background loader that fetches the next page of hospitals for HospitalListFragment, using the
 * fragment's current sort, area, wait-time and level filters with no search text.
 */
package com.talvetor.guahao.appointment.hospital;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.search.SearchHospEntity;

import java.util.List;

import org.json.JSONException;

class HospitalListLoader extends AsyncDataLoader<List<SearchHospEntity>> {
    final HospitalListFragment fragment;

    HospitalListLoader(HospitalListFragment f,
            Context context, List<SearchHospEntity> items) {
        super(context, items);
        this.fragment = f;
    }

    @Override
    public List<SearchHospEntity> loadData()
            throws OperationFailedException, JSONException {
        return this.fetchHospitals();
    }

    public List<SearchHospEntity> fetchHospitals()
            throws OperationFailedException, JSONException {
        String param = null;
        // Requests the page after the list view's current one, 20 items per page. As a side effect
        // of loading, it writes the total page count back to the list view before returning that
        // page's items.
        int pageNumber = fragment.getListView().getCurrentPage() + 1;
        PageResult<SearchHospEntity> result = fragment.mStub
                .searchHospitals(param, pageNumber, 20,
                        fragment.mSortId, fragment.mAreaId,
                        fragment.mWaitTimeFlag, fragment.mLevelFlag);
        fragment.getListView().setTotalPageNumber(result.getTotalPages());
        return result.getItems();
    }
}
