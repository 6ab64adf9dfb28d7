// Plain stand-in for the WeChat Open SDK's callback interface (com.tencent.mm.sdk.openapi), written from its
// callers wxapi.WXEntryActivity and WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
