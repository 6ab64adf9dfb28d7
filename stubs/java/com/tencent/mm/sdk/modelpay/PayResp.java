// Plain stand-in for the WeChat Open SDK's pay answer (com.tencent.mm.sdk.modelpay), written from its caller
// wxapi.WXPayEntryActivity; extData comes back as the request sent it.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
