/*
 * Loads one page of hospital results for RelativeHospitalFragment. fetchHospitals reads the list
 * view's current page and requests the next one. The request uses the fragment's query, sort key,
 * city area id, and wait and level flags. It writes the total page count back to the list view and
 * returns that page's items.
 */
package com.talvetor.guahao.search;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class HospitalListLoader extends AsyncDataLoader {

    final RelativeHospitalFragment fragment;
    HospitalListLoader(RelativeHospitalFragment fragment, Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return fetchHospitals();
    }

    public List<SearchHospEntity> fetchHospitals() throws OperationFailedException, JSONException {

        int page = fragment.getListView().getCurrentPage();

        // Sort and filter values are read from the fragment at call time, so they must be set
        // before a load starts; current page 0 asks for page 1.
        PageResult<SearchHospEntity> result = fragment.mStub.searchHospitals(fragment.query,
                page + 1, 20,
                fragment.sort, fragment.mCity.getAreaId(),fragment.waitFlag,fragment.levelFlag);
        fragment.getListView().setTotalPageNumber(result.getTotalPages());
        List<SearchHospEntity> data = result.getItems();
        return data;

    }
}
