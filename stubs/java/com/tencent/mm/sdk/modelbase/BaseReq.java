// Plain stand-in for the WeChat Open SDK's request base class (com.tencent.mm.sdk.modelbase), written from its
// callers (wxapi.WXEntryActivity, WXPayEntryActivity, pay.channel.wx.WeixinPayChannel).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
