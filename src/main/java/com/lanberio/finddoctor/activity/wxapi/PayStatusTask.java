/*
 * Records a successful WeChat payment and then closes the payment screen. reportPayResult saves
 * status 0 for the order ID and order type that the owning activity parses from its extData. When
 * the base task reports success or an exception, the WXPayEntryActivity is finished.
 */
package com.lanberio.finddoctor.activity.wxapi;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.storage.StorageManager;

class PayStatusTask extends BaseAsyncTask<Integer> {

    /**
     * Typed as WXPayEntryActivity so that getOrderId, getOrderType and finish can be called on it.
     */
    final WXPayEntryActivity activity;
    
    PayStatusTask(WXPayEntryActivity activity, Activity activityRef) {
        super(activityRef);
        this.activity = activity;
    }
    
    @Override
    public Integer call() {
        return reportPayResult();
    }
    
    @Override
    protected void onSuccess(Integer t) throws PackageManager.NameNotFoundException {
        onPayReported(t);
    }

    public Integer reportPayResult() {
        StorageManager.getInstance(context).saveOrderStatus(activity.getOrderId(), activity.getOrderType(), 0);
        return null;
    }

    /**
     * Lets the base class handle the result first, then closes the payment screen.
     */
    protected void onPayReported(Integer t) throws PackageManager.NameNotFoundException {
        super.onSuccess(t);
        activity.finish();
    }
    @Override
    protected void onException(Exception e) {
        super.onException(e);
        activity.finish();
    }
    
}
