/*
 * Both methods have empty bodies, so results and errors alike are dropped without any message to
 * the user.
 */
package com.talvetor.guahao.consult.before.expert.phone;

/**
 * 不处理结果的回调
 *
 */
class SilentBooleanCallback implements BooleanCallback {

    final PhoneConsultOrderDetailActivity activity;

    SilentBooleanCallback(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) { }

    @Override
    public void onError(Exception e) { }
}
