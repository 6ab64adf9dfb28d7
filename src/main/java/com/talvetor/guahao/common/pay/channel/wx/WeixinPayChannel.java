/*
 * Starts a WeChat payment for one trade. pay stores the callback and cashier and checks that the
 * installed WeChat supports payment. If it does, pay runs WeixinPayParamTask with a
 * ParamFetchCallback. That callback later calls sendPayRequest with the fetched parameters, or
 * notifyFailure on error, so both fields must be set by pay before either runs. If the support
 * check fails, only a prompt dialog appears and the callback is never invoked.
 */
package com.talvetor.guahao.common.pay.channel.wx;

import android.app.Activity;
import android.app.AlertDialog;

import com.talvetor.guahao.common.pay.Cashier;
import com.talvetor.guahao.common.pay.PayCallback;
import com.talvetor.guahao.common.pay.PayResponse;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinPayChannel implements PayResponse<String, String> {

    private final Activity activity;
    private PayCallback<String, String> callback ;
    private Cashier paramProvider;

    public WeixinPayChannel(Activity activity) {
        this.activity = activity;
    }


    /**
     * Each call overwrites the callback and cashier, so a later pay redirects where an earlier,
     * still-running fetch reports.
     */
    public void pay(Cashier provider, String tradeId, PayCallback<String, String> callback) {
        this.callback = callback;
        this.paramProvider = provider;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID");

        // minimum WeChat API level that supports payment
        boolean weixinNotInstalled = wxapi.getWXAppSupportAPI() < 570425345;
        if (weixinNotInstalled) {
            showWeixinNotInstalledDialog();
        } else {
            startPayParamTask(provider, tradeId);
        }

    }

    protected void showWeixinNotInstalledDialog() {
        //显示提示框提醒用户安装微信
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("您的手机未安装微信或安装版本过低，请安装最新版本后再来支付,或选择其他支付方式");
        builder.setPositiveButton("确认", new DismissClickListener(this));
        builder.create().show();
    }

    /**
     * When pay has not yet set a callback, this does nothing.
     */
    protected void notifyFailure(String errorMessage) {
        if(callback != null){
            callback.onError(this, errorMessage);
        }
    }


    private void startPayParamTask(Cashier provider, final String tradeId) {
        WeixinPayParamTask task = new WeixinPayParamTask(
                activity,
                tradeId,
                new ParamFetchCallback(this,tradeId),
                provider
        );
        task.execute();
    }

    /**
     * Builds the PayReq from the fetched entity and uses the entity's app id to create and
     * register the API instance. The signature comes from payParam. extData packs the cashier's
     * business type and the trade id as "type;id", so business type 2 and trade T9 give "2;T9".
     */
    void sendPayRequest(String tradeId, WeixinPayParamEntity weixinPayParam) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, weixinPayParam.getAppId());
        wxApi.registerApp(weixinPayParam.getAppId());
        PayReq req = new PayReq();
        req.appId = weixinPayParam.getAppId();
        req.partnerId = weixinPayParam.getPartnerId();
        req.prepayId = weixinPayParam.getPrepayId();
        req.packageValue = weixinPayParam.getPackageValue();
        req.nonceStr = weixinPayParam.getNonceStr();
        req.timeStamp = weixinPayParam.getTimeStamp();
        req.sign = weixinPayParam.getPayParam();
        req.extData = String.format("%s;%s",paramProvider.getBizType(),tradeId);
        wxApi.sendReq(req);

    }



}
