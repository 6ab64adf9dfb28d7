// Plain stand-in for the WeChat Open SDK's constants (com.tencent.mm.sdk.constants), written from its caller
// wxapi.WXPayEntryActivity (and the stand-in's answers to wxapi.WXEntryActivity): the command types of requests and responses.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
