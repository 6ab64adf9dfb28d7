/*
 * Background loader for HospitalSearchFragment that fetches the next page of hospitals matching
 * the fragment's search text and filters.
 */
package com.talvetor.guahao.appointment.hospital;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.search.SearchHospEntity;

import java.util.List;

import org.json.JSONException;

class SearchHospLoader extends AsyncDataLoader<List<SearchHospEntity>> {
    final HospitalSearchFragment fragment;

    SearchHospLoader(HospitalSearchFragment f,
            Context context, List<SearchHospEntity> items) {
        super(context, items);
        this.fragment = f;
    }

    @Override
    public List<SearchHospEntity> loadData()
            throws OperationFailedException, JSONException {
        return this.fetchHospitals();
    }

    public List<SearchHospEntity> fetchHospitals() throws OperationFailedException,
            JSONException {
        String param = fragment.mSearchString;
        // Requests the page after the list view's current one, 20 items per page. It writes the
        // total page count and the total hospital count back to the fragment before returning that
        // page's items; onLoadFinished then shows that count in the header.
        int pageNumber = fragment.getListView().getCurrentPage() + 1;
        PageResult<SearchHospEntity> result = fragment.mStub
                .searchHospitals(param, pageNumber, 20,
                        fragment.mSortId, fragment.mAreaId,
                        fragment.mWaitTimeFlag, fragment.mLevelFlag);
        fragment.getListView().setTotalPageNumber(result.getTotalPages());
        fragment.mHospitalNum = result.getTotalCount();
        return result.getItems();
    }
}
