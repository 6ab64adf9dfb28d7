/*
 * Loads one page of follow-up apply items in the background for a doctor apply fragment.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class FollowupApplyListLoader extends AsyncDataLoader<List<ConsultApplyItem>> {

    final ConsultDoctorApplyFragment fragment;

    FollowupApplyListLoader(ConsultDoctorApplyFragment consultDoctorApplyFragment, Context context, List<ConsultApplyItem> consultApplyItems) {
        super(context, consultApplyItems);
        fragment = consultDoctorApplyFragment;
    }

    @Override
    public List<ConsultApplyItem> loadData() throws OperationFailedException, JSONException {
        return loadList();
    }

    public List<ConsultApplyItem> loadList() throws OperationFailedException, JSONException {
        // For a null page, the fragment's state and page count are left as they were. Otherwise
        // the fragment updates its follow apply state, its list view gets the total page count,
        // and the page items are returned.
        PageResult<ConsultApplyItem> pageresult = fragment.getServerDate();
        List<ConsultApplyItem> list;
        if (pageresult == null) {
            // A missing page yields an empty list rather than null.
            list = new ArrayList<ConsultApplyItem>();
        } else {
            fragment.updateFollowApplyState();
            fragment.getListView().setTotalPageNumber(pageresult.getTotalPages());
            list = pageresult.getItems();
        }
        return list;
    }
}
