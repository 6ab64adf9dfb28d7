/*
 * After the order action succeeds, leaves the conference with the true flag. A failure does
 * nothing here.
 */
package com.talvetor.guahao.consult.before.expert.video;

class LeaveConfCallback implements OrderActionCallback {
    final LockActivity activity;

    LeaveConfCallback(LockActivity activity) {
        this.activity = activity;
    }

    public void onResult(String result) {
        activity.confExport.tb_leaveConf(true);
    }

    public void onError(Exception e) {

    }

}
