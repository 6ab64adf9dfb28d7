/*
 * ResultCallback whose success and failure methods do nothing, so the outcome of the call is
 * discarded.
 */
package com.talvetor.guahao.consult.before.expert.video;

class NoopCallback implements ResultCallback {


    final LockActivity activity;

    NoopCallback(LockActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String data) {

    }

    public void onFailure(Exception ex) {

    }

}
