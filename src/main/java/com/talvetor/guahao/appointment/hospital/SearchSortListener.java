/*
 * Forwards sort panel events to the search activity. A new sort id is stored, its name shown on
 * the sort label and the results refreshed; a blank-area tap hides the panel.
 */
package com.talvetor.guahao.appointment.hospital;

class SearchSortListener implements SortListener {

    final HospitalSearchActivity activity;

    SearchSortListener(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortChanged(String id, String name) {
        activity.sortId = id;
        activity.setAreaText(activity.sortText, name);
        activity.refreshResult();
    }

    @Override
    public void onSortBlankClick() {
        activity.hidePanel();
    }
}
