/*
 * On success, it sets RESULT_OK on the activity before finishing it, so the caller that started it
 * for a result sees success. Errors are dropped silently, and the activity stays open.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;

/**
 * 确认订单后的回调，结束当前Activity
 *
 */
class FinishOnConfirmCallback implements CompletionCallback {

    final PhoneConsultOrderDetailActivity activity;

    FinishOnConfirmCallback(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(Exception e) { }
}
