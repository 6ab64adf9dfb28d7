/*
 * Forwards the keyboard's search action to SearchDiseaseActivity.submitSearch and consumes it.
 * Every other editor action returns false so normal handling continues.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {

    final SearchDiseaseActivity activity;

    SearchEditorListener(SearchDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
        case EditorInfo.IME_ACTION_SEARCH:
            activity.submitSearch();
            return true;
        default:
            return false;
        }
    }
}
