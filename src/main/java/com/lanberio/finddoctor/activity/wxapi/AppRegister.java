/*
 * On every broadcast it receives, creates a WeChat API object for the given context and registers
 * the app ID with the WeChat client.
 */
package com.lanberio.finddoctor.activity.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信注册广播
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No app ID is passed here, because registerApp supplies it on the next line.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);

        //将该app注册到微信
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
