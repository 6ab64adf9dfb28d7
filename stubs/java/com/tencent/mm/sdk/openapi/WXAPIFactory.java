// Plain stand-in for the WeChat Open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory and the IWXAPI it makes); WeChat
// is not available here. By default WeChat reports as not installed: getWXAppSupportAPI() is 0, registerApp and
// sendReq answer false. Only a test's own call can change that: setSupportApi(level) makes WeChat "installed";
// a pay request then comes back to <package>.wxapi.WXPayEntryActivity unpaid (errCode -2, cancelled) unless the
// test has called setPayAnswer(0). handleIntent turns such an answer intent into the handler's onResp; sign-in and
// shares are never answered by the stand-in, but an answer intent a test hands to wxapi.WXEntryActivity (EXTRA_COMMAND
// COMMAND_SENDAUTH or COMMAND_SENDMESSAGE_TO_WX, EXTRA_ERR_CODE) becomes a SendAuth.Resp or a share's response.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    public static final String EXTRA_COMMAND = "wx_standin_command";
    public static final String EXTRA_ERR_CODE = "wx_standin_err_code";
    public static final String EXTRA_EXT_DATA = "wx_standin_ext_data";

    private static volatile int supportApi = 0;
    private static volatile int payAnswer = -2;

    /** For tests: the WeChat API level the stand-in reports (0 = WeChat not installed). */
    public static void setSupportApi(int level) {
        supportApi = level;
    }

    /** For tests: the errCode a pay request is answered with (-2 = cancelled by default, 0 = paid). */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        public boolean registerApp(String appId) {
            return supportApi > 0;
        }

        public int getWXAppSupportAPI() {
            return supportApi;
        }

        public boolean sendReq(BaseReq req) {
            if (supportApi <= 0 || !(req instanceof PayReq)) {
                return false;
            }
            Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX)
                    .putExtra(EXTRA_ERR_CODE, payAnswer)
                    .putExtra(EXTRA_EXT_DATA, ((PayReq) req).extData);
            context.startActivity(answer);
            return true;
        }

        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            final int command = intent == null ? 0 : intent.getIntExtra(EXTRA_COMMAND, 0);
            BaseResp resp;
            if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayResp pay = new PayResp();
                pay.extData = intent.getStringExtra(EXTRA_EXT_DATA);
                resp = pay;
            } else if (command == ConstantsAPI.COMMAND_SENDAUTH) {
                resp = new SendAuth.Resp();
            } else if (command == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                resp = new BaseResp() {
                    public int getType() {
                        return command;
                    }
                };
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            handler.onResp(resp);
            return true;
        }
    }
}
