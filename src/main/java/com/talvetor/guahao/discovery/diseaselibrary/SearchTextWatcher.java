/*
 * Runs after each edit of the search field. Empty or whitespace-only text hides the clear button
 * and stops. Any other text shows the button and starts a search for the trimmed text. The other
 * two callbacks do nothing.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchDiseaseActivity activity;

    SearchTextWatcher(SearchDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String words = s.toString().trim();
        if (words == null || words.length() <= 0) {
            activity.clearButton.setVisibility(View.GONE);
            return;
        }
        activity.clearButton.setVisibility(View.VISIBLE);
        // Every non-blank change starts a search, and startSearch cancels the previous task first.
        activity.startSearch(words);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
