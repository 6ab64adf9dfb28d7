/*
 * Shows and refreshes the search history list whenever the search box gains focus; losing focus
 * leaves the list as it is.
 */
package com.talvetor.guahao.appointment.hospital;

import android.view.View;

/**
 * 搜索框获得焦点时显示搜索历史
 */
class SearchFocusListener implements View.OnFocusChangeListener {

    final HospitalSearchActivity activity;

    SearchFocusListener(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.historyList.setVisibility(View.VISIBLE);
            activity.refreshHistory();
        }
    }
}
