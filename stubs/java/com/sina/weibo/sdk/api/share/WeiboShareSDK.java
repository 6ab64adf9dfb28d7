// Plain stand-in for the Sina Weibo SDK's share API factory (com.sina.weibo.sdk.api.share.WeiboShareSDK), written from
// its caller common.web.share.weibo.WeiboFunction; Weibo itself is not available here and nothing is shared. The API it
// makes hands a share answer intent to the handler the way the SDK does: the intent's errCode extra
// (EXTRA_ERR_CODE, 0 ok, 1 cancelled, 2 failed) becomes the BaseResponse; an intent without one is not an answer.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

    public static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
                handler.onResponse(response);
                return true;
            }
        };
    }
}
