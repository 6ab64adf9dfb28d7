/*
 * Reacts to each edit of the search box. For non-blank text it cancels any running hint task,
 * starts a new DiseaseHintTask for the trimmed text and shows the clear button. Blank text only
 * hides the clear button.
 */
package com.talvetor.guahao.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchEditFragment fragment;
    SearchTextWatcher(SearchEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        String hint = s.toString().trim();
        if (hint.length() > 0) {
            if (fragment.mDeseaseHintTask != null) {
                fragment.mDeseaseHintTask.cancel(false);
            }

            // Only the newest task is kept in this field, so each edit supersedes the previous
            // lookup and the next edit can cancel this one.
            fragment.mDeseaseHintTask = new DiseaseHintTask(fragment,fragment.getActivity(), hint);
            fragment.mDeseaseHintTask.execute();

            // 显示清除按钮
            fragment.clearTv.setVisibility(View.VISIBLE);
        } else {
            // 隐藏清除按钮
            fragment.clearTv.setVisibility(View.GONE);
        }

    }
}
