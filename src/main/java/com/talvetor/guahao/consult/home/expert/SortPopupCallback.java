/*
 * Callback pair for the sort popup: a key with its label, or a cleared sort.
 */
package com.talvetor.guahao.consult.home.expert;

public interface SortPopupCallback {
    void onSortSelected(String sortKey, String sortName);

    void onCleared();
}
