/*
 * Hands the URL from a successful result to the activity's sendImage. On failure nothing happens,
 * so no image is sent and no error is shown.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import com.talvetor.guahao.consult.before.expert.video.ResultCallback;

class ConsultingListActivityCallback implements ResultCallback {
    final ConsultingListActivity activity;

    ConsultingListActivityCallback(ConsultingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        activity.sendImage(url);
    }

    @Override
    public void onFailure(Exception exception) {
    }
}
