// Plain stand-in for the WeChat Open SDK's response base class (com.tencent.mm.sdk.modelbase), written from its
// callers wxapi.WXEntryActivity and WXPayEntryActivity. errCode: 0 ok, -2 cancelled by the user, -4 denied.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
