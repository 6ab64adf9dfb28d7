/*
 * Receives WeChat payment callbacks. Each intent goes to the WeChat API, which calls onReq or
 * onResp. Both store the extData of the payment request or response, a semicolon-separated string
 * whose first part is the order type and whose second part is the order ID. On success it shows a
 * toast, then PayStatusTask reads those parts, saves the order status and finishes the activity.
 * Any other payment result shows a cancel or failure toast and finishes at once.
 */
package com.lanberio.finddoctor.activity.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信客户端回调activity示例
 *
 */
public class WXPayEntryActivity extends BaseActivity2 implements IWXAPIEventHandler {

    @Inject
    Application application;
    private IWXAPI wxApi;
    protected String extData = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest WeChat callback.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        if(req instanceof PayReq) {
            extData = ((PayReq)req).extData;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        Log.i("MicroMsg.SDKSample.WXPayEntryActivity", "resp.getType()is:" + resp.getType());
        // Only payment responses are handled, and other response types leave the activity open.
        if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX) {
            extData = ((PayResp)resp).extData;
            if (resp.errCode == 0) {
                ToastUtils.show(this, "支付成功");
                // Not finished here, because the task finishes this activity when it completes or
                // fails.
                new PayStatusTask(this, this).execute();
            } else {
                showPayMessage(resp.errCode);
                finish();
            }
        }
    }

    private void showPayMessage(int errCode) {
        String result;
        // -2 is shown as cancelled, and every other nonzero code is shown as a failure.
        if (errCode == -2) {
            result = "支付取消";
        } else {
            result = "支付失败";
        }
        ToastUtils.show(this, result);
    }
    
    public String getOrderType() {
        // "appointment;42" gives "appointment". An empty extData gives "". ";" splits into no
        // parts, so the fallback is returned. extData must already be set by onReq or onResp.
        String[] datas = extData.split(";");
        if(datas.length > 0) {
            return datas[0];
        }
        return "appointment";
    }
    
    public String getOrderId() {
        // "appointment;42" gives "42", and a value with no second part gives "".
        String[] datas = extData.split(";");
        if(datas.length > 1) {
            return datas[1];
        }
        return "";
    }
}
