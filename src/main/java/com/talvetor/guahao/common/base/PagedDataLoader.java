/*
 * Loader that fetches one page through the fragment's getServerDate and returns its items. A null
 * page gives an empty list; otherwise the list view's total page count is updated first, and the
 * items are returned as they are, possibly null.
 */
package com.talvetor.guahao.common.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class PagedDataLoader extends AsyncDataLoader {
    final RefreshAndPagedFragment fragment;

    PagedDataLoader(RefreshAndPagedFragment fragment, Context context, List items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() {
        return loadList();
    }

    public List loadList() {
        List result;
        PageResult pageData = fragment.getServerDate();
        if (pageData == null) {
            result = new ArrayList();
        } else {
            fragment.getListView().setTotalPageNumber(pageData.getTotalPages());
            result = pageData.getItems();
        }
        return result;
    }
}
