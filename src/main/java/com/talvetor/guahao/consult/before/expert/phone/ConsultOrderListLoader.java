/*
 * Loads one page of consultation entries for the phone order list fragment by asking the fragment
 * for server data. As a side effect, it stores the total page count on the fragment's list view.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.personal.me.ConsultEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class ConsultOrderListLoader extends AsyncDataLoader<List<ConsultEntity>> {

    final PhoneConsultOrderListFragment fragment;

    ConsultOrderListLoader(PhoneConsultOrderListFragment fragment, Context context, List<ConsultEntity> items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public List<ConsultEntity> loadData() throws OperationFailedException, JSONException {
        PageResult<ConsultEntity> results = fragment.getServerDate();

        List<ConsultEntity> consults;

        // A null page result becomes an empty list, so the loader never hands back null. The page
        // count is left unchanged in that case.
        if (results == null) {
            consults = new ArrayList<ConsultEntity>();
        } else {
            // The total page count is updated on each non-null fetch, before the page's items are
            // returned.
            fragment.getListView().setTotalPageNumber(results.getTotalPages());
            consults = results.getItems();
        }

        return consults;
    }

}
