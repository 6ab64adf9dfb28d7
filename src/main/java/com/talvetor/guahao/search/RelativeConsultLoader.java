/*
 * Loads one page of related consults for a RelativeConsultFragment, reading the stub, the query
 * and the list view directly from the fragment's fields.
 */
package com.talvetor.guahao.search;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class RelativeConsultLoader extends AsyncDataLoader {

    final RelativeConsultFragment fragment;

    RelativeConsultLoader(RelativeConsultFragment relativeConsultFragment, Context context, List list) {
        super(context, list);
        fragment = relativeConsultFragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return queryConsults();
    }

    /**
     * Requests the page after the list view's current page with a page size of 20; for example, a
     * current page of 0 requests page 1. It records the server's total page count on the list view
     * before returning that page's items.
     */
    public List<RelativeConsultEntity> queryConsults() throws OperationFailedException, JSONException {
        PageResult<RelativeConsultEntity> result = fragment.mStub.searchConsults(fragment.query, fragment.getListView().getCurrentPage() + 1, 20);
        fragment.getListView().setTotalPageNumber(result.getTotalPages());
        return result.getItems();
    }
}
