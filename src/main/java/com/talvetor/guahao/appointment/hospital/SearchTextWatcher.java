/*
 * Reacts to each edit of the search box after the text has changed; the two earlier callbacks are
 * left empty.
 */
package com.talvetor.guahao.appointment.hospital;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入变化：空时显示搜索历史，否则显示清除按钮并查询联想词
 */
class SearchTextWatcher implements TextWatcher {

    final HospitalSearchActivity activity;

    SearchTextWatcher(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so input made only of spaces counts as empty.
        String keyword = s.toString().trim();
        activity.historyList.setVisibility(View.VISIBLE);
        // Any running suggestion query is cancelled and dropped, so its late result cannot replace
        // suggestions for the newer text. SuggestionTask also checks that it is still the current
        // task.
        if (activity.suggestionTask != null) {
            activity.suggestionTask.cancel(true);
            activity.suggestionTask = null;
        }
        if (keyword.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
            activity.refreshHistory();
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.suggestionTask = new SuggestionTask(activity, keyword);
            activity.suggestionTask.execute();
        }
    }
}
