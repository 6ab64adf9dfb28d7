// Plain stand-in for the Sina Weibo SDK's callback interfaces (com.sina.weibo.sdk.api.share; the obfuscated
// com.sina.weibo.sdk.api.a.h is IWeiboHandler.Response), written from its caller wxapi.ShareActivity.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
