/*
 * Starts a QQ Wallet payment for an activity by running a QqPayTask. The task checks QQ, fetches a
 * token from the Cashier and opens QQPayResultActivity, which handles the result; failures come
 * back here through notifyResult.
 */
package com.talvetor.guahao.common.pay.channel.qq;

import android.app.Activity;

import com.talvetor.guahao.common.pay.Cashier;
import com.talvetor.guahao.common.pay.PayCallback;
import com.talvetor.guahao.common.pay.PayResponse;

/**
 * QQ支付频道
 */
public class QqPayChannel implements PayResponse<String, String> {
    private final Activity activity;
    private PayCallback<String, String> payCallback;

    public QqPayChannel(Activity context) {
        activity = context;
    }

    @Override
    public void pay(Cashier cashier, String orderInfo,
                    PayCallback<String, String> callback) {
        payCallback = callback;

        startPayTask(cashier, orderInfo);
    }

    private void startPayTask(Cashier cashier, String orderInfo) {
        QqPayTask task = new QqPayTask(this, activity, orderInfo, cashier);
        task.execute();
    }

    /**
     * Always reported through onError, whatever the message says.
     */
    protected void notifyResult(String opMessage) {
        if (payCallback != null) {
            payCallback.onError(this, opMessage);
        }
    }
}
