package com.talvetor.guahao.consult.after.followupvisit;

import com.talvetor.guahao.common.view.callback.ResultCallback;

class ConsultingListActivityCallback implements ResultCallback {
    final ConsultingListActivity activity;

    ConsultingListActivityCallback(ConsultingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String url) {
        activity.sendImage(url);
    }
}
