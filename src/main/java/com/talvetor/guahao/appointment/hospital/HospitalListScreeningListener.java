/*
 * Applies the screening popup's choice to the hospital list activity. Confirming stores the
 * wait-time and level flags, passes null text for the screening label and reloads the list;
 * cancelling hides the panel.
 */
package com.talvetor.guahao.appointment.hospital;

class HospitalListScreeningListener implements ScreeningListener {

    final HospitalListActivity activity;

    HospitalListScreeningListener(HospitalListActivity act) {
        activity = act;
    }

    @Override
    public void onConfirm(int waitTimeFlag, String waitTimeLabel, int levelFlag,
            String levelLabel) {
        activity.waitTimeFlag = waitTimeFlag;
        activity.levelFlag = levelFlag;
        activity.setAreaText(activity.bottomScreeningText, null);
        activity.refreshList();
    }

    @Override
    public void onCancel() {
        activity.hidePanel();
    }

}
