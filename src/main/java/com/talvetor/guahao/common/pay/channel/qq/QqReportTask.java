/*
 * Records a successful QQ Wallet payment locally and then closes the result screen. The order id
 * and type are read from the activity's parsed attach data and saved with status 0; the activity
 * finishes whether saving succeeds or throws.
 */
package com.talvetor.guahao.common.pay.channel.qq;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.storage.StorageManager;

/**
 * 记录订单的支付状态
 */
class QqReportTask extends BaseAsyncTask {

    final QQPayResultActivity activity;

    QqReportTask(QQPayResultActivity activity, Activity activityContext) {
        super(activityContext);
        this.activity = activity;
    }

    @Override
    public Object call() {
        return reportPayResult();
    }

    public Integer reportPayResult() {
        String orderId = activity.getOrderId();
        String orderType = activity.getOrderType();
        StorageManager.getInstance(context).saveOrderStatus(orderId,
                orderType, 0);
        // The null result is only cast to Integer in onSuccess and carries no meaning.
        return null;
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        Integer resultId = ((Integer) t);
        onReported(resultId);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        activity.finish();
    }

    protected void onReported(Integer resultId)
            throws PackageManager.NameNotFoundException {
        super.onSuccess(resultId);
        activity.finish();
    }
}
