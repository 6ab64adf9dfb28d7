// Plain stand-in for the Sina Weibo SDK's share API interface (com.sina.weibo.sdk.api.share), written from its
// caller wxapi.ShareActivity (through the app's WeiboFunction.mWeiboShareAPI). Weibo is not available here, so
// nothing makes one and no share answer comes back.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
