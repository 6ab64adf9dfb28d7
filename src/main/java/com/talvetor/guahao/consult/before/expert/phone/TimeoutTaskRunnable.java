/*
 * Runs on the UI thread to hide the hint of the activity that the given timeout task holds.
 */
package com.talvetor.guahao.consult.before.expert.phone;

class TimeoutTaskRunnable implements Runnable {
    final ConsultTimeoutTask task;

    TimeoutTaskRunnable(ConsultTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hideHint();
    }
}
