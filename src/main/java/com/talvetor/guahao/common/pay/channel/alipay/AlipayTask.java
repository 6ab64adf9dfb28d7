/*
 * Background task that fetches Alipay pay info from the Cashier, hands it to the Alipay SDK and
 * reports the outcome to its AlipayChannel. call runs pay; the returned string reaches onSuccess,
 * which stores it before notifying the channel, while failures go through onException to
 * onAlipayError. isSuccess and getResultMessage work only after that result is stored.
 */
package com.talvetor.guahao.common.pay.channel.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.pay.Cashier;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.storage.StorageManager;

import org.json.JSONException;

class AlipayTask extends BaseAsyncTask {
    final AlipayChannel channel;
    private final Cashier payRequest;
    private String orderInfo;

    @Inject
    private ServerStub mStub;

    private String result = null;

    /**
     * Bound to the main looper and passed to the Alipay SDK constructor.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AlipayTask(AlipayChannel channel, Activity activity, String orderInfo,
               Cashier request) {
        super(activity);
        this.channel = channel;
        this.orderInfo = orderInfo;
        this.payRequest = request;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return pay();
    }

    public String pay() throws OperationFailedException, JSONException {
        // Asks the Cashier for the payment string for this order on the "alipay" channel.
        String payInfo = (String) payRequest.pay(orderInfo, "alipay");

        // runOnUiThread is used because the progress dialog has to be dismissed from the UI
        // thread.
        getActivityContext().runOnUiThread(new DismissDialogRunnable(this));

        com.alipay.android.app.sdk.AliPay alipay = new com.alipay.android.app.sdk.AliPay(
                getActivityContext(), handler);
        // The SDK call returns the raw result string that AlipayResultParser reads.
        String extraData = alipay.pay(payInfo);
        // 成功支付后，在本地保存一份订单状态
        if (AlipayResultParser.isSuccess(extraData)) {
            // The order info serves as the order id, saved with the Cashier's business type and
            // status 0.
            StorageManager.getInstance(context).saveOrderStatus(
                    getOrderInfo(), payRequest.getBizType(),
                    0);
        }
        return extraData;
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        String payResult = ((String) t);
        handleResult(payResult);
    }

    protected void handleResult(String payResult) throws PackageManager.NameNotFoundException {
        super.onSuccess(payResult);

        // result must be set before the channel callback, because the channel calls isSuccess and
        // getResultMessage, which throw IllegalStateException while result is null.
        result = payResult;
        channel.onAlipayResult(this, payResult);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        channel.onAlipayError(this, e);
    }

    public boolean isSuccess() {
        if (result == null) {
            throw new IllegalStateException("支付未完成，无法获取状态");
        }
        return AlipayResultParser.isSuccess(result);
    }

    public String getResultMessage() {
        if (result == null) {
            throw new IllegalStateException("支付未完成，无法获取状态");
        }
        return AlipayResultParser.getResultMessage(result);
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
