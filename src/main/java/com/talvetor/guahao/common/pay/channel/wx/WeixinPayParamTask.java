/*
 * Background task that asks a Cashier for WeChat payment parameters for one order id under the
 * channel name "wxpay". call performs the fetch. onSuccess casts the result and hands it to
 * deliverResult, which runs the base success handling and then notifies the listener. onException
 * likewise runs the base handling before onParamsError. The listener is set only by the
 * four-argument constructor, which is the one WeixinPayChannel uses.
 */
package com.talvetor.guahao.common.pay.channel.wx;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.pay.Cashier;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class WeixinPayParamTask extends BaseAsyncTask {
    @Inject
    private ServerStub mStub;

    private String orderId;

    private final Cashier paramProvider;
    private WeixinPayParamListener listener;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return requestPayParam();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        WeixinPayParamEntity param = (WeixinPayParamEntity) o;
        deliverResult(param);
    }

    public WeixinPayParamTask(Activity activity, String orderId, Cashier paramProvider) {
        super(activity);
        this.orderId = orderId;
        this.paramProvider = paramProvider;
    }

    /**
     * Chains to the three-argument constructor for order id and cashier, then adds the listener
     * that receives results.
     */
    public WeixinPayParamTask(Activity activity, String orderId, WeixinPayParamListener listener, Cashier paramProvider) {
        this(activity,orderId,paramProvider);
        this.listener = listener;
    }


    /**
     * 获取weixin支付参数
     * @return WeixinPayParamEntity
     * @throws OperationFailedException
     * @throws JSONException
     */
    public WeixinPayParamEntity requestPayParam() throws OperationFailedException, JSONException {
        // The cast assumes the cashier returns a WeixinPayParamEntity for "wxpay"; any other
        // object type throws ClassCastException here.
        return (WeixinPayParamEntity)paramProvider.pay(orderId, "wxpay");
    }

    protected void deliverResult(WeixinPayParamEntity weixinPayParam) throws PackageManager.NameNotFoundException {
        // Base success handling finishes before the listener runs, so the channel sends its
        // request only afterwards.
        super.onSuccess(weixinPayParam);
        listener.onParamsReceived(this, weixinPayParam);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // The base class handles the exception first, then the listener turns it into a failure
        // message.
        listener.onParamsError(this,e);
    }

}
