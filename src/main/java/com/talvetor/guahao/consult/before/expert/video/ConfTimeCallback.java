/*
 * Receives the consult time through ConsultTimeCallback. A non-negative countdown marks the
 * activity as counted down and sets the conference timer.
 */
package com.talvetor.guahao.consult.before.expert.video;

class ConfTimeCallback implements ConsultTimeCallback {

    final LockActivity activity;

    ConfTimeCallback(LockActivity activity) {
        this.activity = activity;
    }

    public void onTimeLoaded(VideoConsultTimeEntity consultTime) {
        if(consultTime != null) {
            // The countdown is in seconds and the total time in minutes, and both become
            // milliseconds. For example, 30 becomes 30000 and 15 becomes 900000.
            long startTime = consultTime.getCountDown()*1000L;
            long preTime = consultTime.getConsultTotalTime() * 60 * 1000;
            if(startTime >= 0) {
                activity.hasCountdown = true;
                activity.confExport.tb_setConfTime(startTime, preTime);
            }
        }
    }

    public void onError(Exception e) {

    }

}
