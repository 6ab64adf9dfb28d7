/*
 * Forwards AdapterView item clicks to the paged list fragment's onListItemClick.
 */
package com.talvetor.guahao.common.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class PagedItemClickListener implements AdapterView.OnItemClickListener {
    final PagedItemListFragment fragment;

    PagedItemClickListener(PagedItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // The cast assumes the listener is attached to a ListView; on any other AdapterView it
        // throws ClassCastException.
        fragment.onListItemClick((ListView) l, v, position, id);
    }
}
