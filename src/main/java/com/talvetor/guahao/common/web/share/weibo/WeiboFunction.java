/*
 * Holds a Weibo share API, created by the Weibo SDK for the given activity and app key, plus an
 * SSO handler, both as public fields. The constructor leaves the handler null.
 */
package com.talvetor.guahao.common.web.share.weibo;

import android.app.Activity;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * 微博分享：分享接口与授权处理。
 * 分享接口由微博 SDK 创建；没有授权处理（未安装微博）时为 null，调用方据此跳过。
 */
public class WeiboFunction {

    public IWeiboShareAPI mWeiboShareAPI;
    public SsoHandler mSsoHandler;

    public WeiboFunction(Activity activity) {
        this.mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        this.mSsoHandler = null;
    }
}
