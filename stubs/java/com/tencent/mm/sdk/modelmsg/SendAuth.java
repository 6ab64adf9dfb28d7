// Plain stand-in for the WeChat Open SDK's sign-in messages (com.tencent.mm.sdk.modelmsg.SendAuth), written from its
// caller wxapi.WXEntryActivity (the sign-in answer carries an authorisation code).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    /** The sign-in request (caller: account.login.LoginActivity); the stand-in never answers it. */
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
