/*
 * Applies a chosen sort order to the hospital list activity. The sort id is stored, its name is
 * shown on the bottom sort label and the list is reloaded; a tap on the blank area hides the
 * panel.
 */
package com.talvetor.guahao.appointment.hospital;

class HospitalListSelectionListener implements
        SortListener {
    final HospitalListActivity activity;

    HospitalListSelectionListener(HospitalListActivity act) {
        activity = act;
    }

    @Override
    public void onSortChanged(String id, String name) {
        activity.sortId = id;
        activity.bottomSortText.setText(name);
        activity.setAreaText(activity.bottomSortText, name);
        activity.refreshList();
    }

    @Override
    public void onSortBlankClick() {
        activity.hidePanel();
    }
}
