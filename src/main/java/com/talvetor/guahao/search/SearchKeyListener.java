/*
 * Starts a search when the Enter key goes down and consumes that event; the key-up and all other
 * keys return false and pass through.
 */
package com.talvetor.guahao.search;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final SearchEditFragment fragment;
    SearchKeyListener(SearchEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (KeyEvent.KEYCODE_ENTER == keyCode
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.onSearch();
            return true;
        }
        return false;
    }
}
