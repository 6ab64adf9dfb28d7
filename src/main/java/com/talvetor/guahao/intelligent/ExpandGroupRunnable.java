/*
 * Scrolls the organ list so the group for the given organ is selected.
 */
package com.talvetor.guahao.intelligent;

/**
 * 展开部位后把该组滚动到列表顶部。
 */
class ExpandGroupRunnable implements Runnable {
    final SelfDiagnosListFragment fragment;
    final OrganEntity organ;

    ExpandGroupRunnable(SelfDiagnosListFragment fragment, OrganEntity organ) {
        this.fragment = fragment;
        this.organ = organ;
    }

    @Override
    public void run() {
        // The organ's key is parsed as the group position, so a key that is not numeric throws
        // NumberFormatException.
        fragment.mListView.setSelectedGroup(Integer.parseInt(organ.getKey()));
    }
}
