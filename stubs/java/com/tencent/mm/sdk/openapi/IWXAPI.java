// Plain stand-in for the WeChat Open SDK's API interface (com.tencent.mm.sdk.openapi), written from its callers
// (wxapi.*, pay.channel.wx.WeixinPayChannel). See WXAPIFactory for what the stand-in answers.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean sendReq(BaseReq req);

    int getWXAppSupportAPI();
}
