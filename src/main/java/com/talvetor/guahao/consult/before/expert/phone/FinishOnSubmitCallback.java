/*
 * Any submit result, true or false, sets RESULT_OK and finishes the activity, because the Boolean
 * is never inspected. Errors are dropped silently, so the screen stays open.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;

/**
 * 提交成功后结束当前Activity
 *
 */
class FinishOnSubmitCallback implements SubmitCallback {

    final PhoneConsultOrderDetailActivity activity;

    FinishOnSubmitCallback(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(Exception e) { }
}
