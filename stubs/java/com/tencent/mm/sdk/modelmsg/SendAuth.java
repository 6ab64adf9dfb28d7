// Plain stand-in for the WeChat Open SDK's sign-in messages (com.tencent.mm.sdk.modelmsg.SendAuth), written from its
// caller wxapi.WXEntryActivity (the sign-in answer carries an authorisation code).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
