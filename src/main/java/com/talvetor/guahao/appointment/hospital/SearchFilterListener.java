/*
 * Applies a confirmed screening choice to the search activity: it stores both flags, resets the
 * screening label and reruns the search. Cancelling only hides the panel.
 */
package com.talvetor.guahao.appointment.hospital;

class SearchFilterListener implements ScreeningListener {

    final HospitalSearchActivity activity;

    SearchFilterListener(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int waitTimeFlag, String waitTimeLabel, int levelFlag, String levelLabel) {
        activity.waitTimeFlag = waitTimeFlag;
        activity.levelFlag = levelFlag;
        activity.setAreaText(activity.screeningText, null);
        activity.refreshResult();
    }

    @Override
    public void onCancel() {
        activity.hidePanel();
    }
}
