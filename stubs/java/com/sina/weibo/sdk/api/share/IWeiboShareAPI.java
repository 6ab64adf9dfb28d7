// Plain stand-in for the Sina Weibo SDK's share API interface (com.sina.weibo.sdk.api.share), written from its
// caller wxapi.ShareActivity (through the app's WeiboFunction.mWeiboShareAPI). WeiboShareSDK.createWeiboAPI makes
// the stand-in one, which hands the share answer an intent carries to the handler.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
