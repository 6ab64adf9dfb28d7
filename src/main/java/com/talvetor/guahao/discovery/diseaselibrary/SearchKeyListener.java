/*
 * Submits the search when Enter goes down in the search field. The matching key-up and all other
 * keys return false and are left to default handling.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {

    final SearchDiseaseActivity activity;

    SearchKeyListener(SearchDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.submitSearch();
            return true;
        }
        return false;
    }

}
