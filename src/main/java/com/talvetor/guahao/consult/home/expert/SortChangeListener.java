/*
 * Applies a chosen sort to the expert list activity: the key is stored, the sort button is
 * restyled with the name, and the search reruns. onCleared only hides the popup.
 */
package com.talvetor.guahao.consult.home.expert;

class SortChangeListener implements SortPopupCallback {
    final ConsultExpertListActivity activity;

    SortChangeListener(ConsultExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortSelected(String sortKey, String sortName) {
        this.activity.sortKey = sortKey;
        this.activity.styleFilterButton(this.activity.bottomSortText, sortName);
        this.activity.refreshSearch();
    }

    @Override
    public void onCleared() {
        this.activity.hidePopup();
    }
}
