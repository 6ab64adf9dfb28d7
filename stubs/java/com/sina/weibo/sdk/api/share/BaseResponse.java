// Plain stand-in for the Sina Weibo SDK's share answer (com.sina.weibo.sdk.api.share; the obfuscated
// com.sina.weibo.sdk.api.a.e is this class), written from its caller wxapi.ShareActivity.
// errCode: 0 ok, 1 cancelled, 2 failed.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
