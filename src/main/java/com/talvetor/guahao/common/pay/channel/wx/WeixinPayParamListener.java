/*
 * Callback pair through which WeixinPayParamTask reports either the fetched entity or the
 * exception that stopped it.
 */
package com.talvetor.guahao.common.pay.channel.wx;

public interface WeixinPayParamListener {
    void onParamsReceived(WeixinPayParamTask task, WeixinPayParamEntity weixinPayParam);
    void onParamsError(WeixinPayParamTask task,Exception e);
}
