/*
 * Starts a search when the soft keyboard's search action fires and reports it handled; any other
 * action returns false so default handling continues.
 */
package com.talvetor.guahao.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchEditFragment fragment;
    SearchEditorActionListener(SearchEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.onSearch();
            return true;
        }
        return false;
    }
}
