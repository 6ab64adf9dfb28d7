/*
 * Runs an Alipay payment for an activity and turns the outcome into a message for the caller's
 * PayCallback. pay stores the callback and starts an AlipayTask; the task later calls back
 * onAlipayResult with the SDK's result string or onAlipayError with the failure, and each forwards
 * one message to the stored callback.
 */
package com.talvetor.guahao.common.pay.channel.alipay;

import android.app.Activity;

import com.talvetor.guahao.common.pay.Cashier;
import com.talvetor.guahao.common.pay.PayCallback;
import com.talvetor.guahao.common.pay.PayResponse;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.lanberio.finddoctor.activity.R;

/**
 * <code>支付宝服务</code>
 */
public class AlipayChannel implements
        PayResponse<String, String> {
    private final Activity activity;
    /**
     * Replaced on every pay call, so a result from an earlier task is delivered to the most recent
     * callback.
     */
    private PayCallback<String, String> payCallback;

    public AlipayChannel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void pay(Cashier payRequest, String orderInfo,
                    PayCallback<String, String> callback) {
        this.payCallback = callback;
        final AlipayTask task = new AlipayTask(this, activity, orderInfo,
                payRequest);
        task.execute();
    }

    /**
     * Called after the task has stored its result, so task.isSuccess and getResultMessage do not
     * throw here; failures format the parser's message into the failure template.
     */
    public void onAlipayResult(AlipayTask task, String result) {
        String msg;
        if (task.isSuccess()) {
            msg = activity.getString(R.string.pay_result_success);
        } else {
            msg = activity.getString(R.string.pay_result_failed_fmt,
                    task.getResultMessage());
        }

        if (payCallback != null) {
            if (task.isSuccess()) {
                payCallback.onSuccess(this, msg);
            } else {
                payCallback.onError(this, msg);
            }
        }
    }

    public void onAlipayError(AlipayTask task, Exception e) {
        if (payCallback != null) {
            payCallback.onError(this, ExceptionMessages.getErrorMessage(e));
        }
    }
}
