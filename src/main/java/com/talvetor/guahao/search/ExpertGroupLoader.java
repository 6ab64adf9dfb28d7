/*
 * Loads one page of doctor-team results for RelativeExpertGroupFragment. loadData delegates to
 * fetchExpertGroups, which reads the list view's current page and requests the next one for the
 * fragment's query. It writes the server's total page count back onto the list view so paging can
 * stop at the end, and returns that page's items.
 */
package com.talvetor.guahao.search;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class ExpertGroupLoader extends AsyncDataLoader {

    final RelativeExpertGroupFragment fragment;
    ExpertGroupLoader(RelativeExpertGroupFragment fragment, Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return fetchExpertGroups();
    }

    public List<ExpertGroupEntity> fetchExpertGroups() throws OperationFailedException, JSONException {

        int page = fragment.getListView().getCurrentPage();

        // The page requested is one past the current page, with 20 as the next argument; e.g.
        // current page 2 fetches page 3.
        PageResult<ExpertGroupEntity> result = fragment.mStub.searchDoctorTeams(fragment.query,
                page + 1, 20);
        fragment.getListView().setTotalPageNumber(result.getTotalPages());
        List<ExpertGroupEntity> data = result.getItems();
        return data;

    }
}
