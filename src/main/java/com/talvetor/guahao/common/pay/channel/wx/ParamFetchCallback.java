/*
 * Routes the outcome of one payment-parameter fetch back to WeixinPayChannel for a fixed trade id.
 * Received parameters become a payment request. A null result or an exception becomes a failure
 * report.
 */
package com.talvetor.guahao.common.pay.channel.wx;

class ParamFetchCallback implements WeixinPayParamListener{
    final WeixinPayChannel channel;
    final String tradeId;

    ParamFetchCallback( WeixinPayChannel channel, String tradeId) {
        this.channel = channel;
        this.tradeId = tradeId;
    }

    @Override
    public void onParamsReceived(WeixinPayParamTask task, WeixinPayParamEntity weixinPayParam) {
        // A null entity counts as a failed fetch, so sendPayRequest never reads fields from null.
        if(weixinPayParam!=null)
            channel.sendPayRequest(tradeId,weixinPayParam);
        else
            channel.notifyFailure("获取支付参数失败");
    }

    @Override
    public void onParamsError(WeixinPayParamTask task, Exception exception) {
        // The exception's message is appended to the fixed failure text.
        channel.notifyFailure("获取支付参数失败"+exception.getMessage());
    }
}
