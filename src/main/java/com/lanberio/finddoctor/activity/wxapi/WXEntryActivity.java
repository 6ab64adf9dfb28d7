/*
 * Receives WeChat callbacks for login and sharing. onCreate and onNewIntent pass each intent to
 * the WeChat API, which calls onResp on this activity. onResp decides from the response type
 * whether it answers a login or a share. It shows a toast for rejection, cancellation or share
 * success. For a successful login it builds the OAuth token URL and starts WXLoginTask. While that
 * task runs the activity stays open, and the task later writes to the injected mStub and finishes
 * the activity itself.
 */
package com.lanberio.finddoctor.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import roboguice.inject.ContentView;

@ContentView(R.layout.wx_entity)
public class WXEntryActivity extends BaseActivity2 implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    @Inject
    ServerStub mStub;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest WeChat callback rather than the one that
        // launched the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        boolean isLogin = false;
        String result = "";
        // Only a SendAuth.Resp counts as a login, and every other response type is treated as a
        // share.
        if(baseResp instanceof SendAuth.Resp){
            isLogin = true;
        }

        // Codes other than -4, -2 and 0 leave result empty, so no toast appears and the activity
        // just finishes.
        if (baseResp.errCode == -4) {
            if(isLogin == true){
                result = "操作被拒绝";
            }else{
                result = "操作被拒绝";
            }
        } else if (baseResp.errCode == -2) {
            if(isLogin == true){
                result = "登录取消";
            }else{
                result = "分享取消";
            }
        }else if(baseResp.errCode == 0){
            if(isLogin == true){
                SendAuth.Resp authResp = (SendAuth.Resp) baseResp;

                // The authorization code in the response is exchanged for an access token by
                // WXLoginTask. result stays empty on this path, so no toast is shown.
                String uri = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" +
                        "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + authResp.code + "&grant_type=authorization_code";

                new WXLoginTask(this, this, uri).execute();
            }else{
                result = "分享成功";
            }
        }
        if(!TextFormatUtils.isEmpty(result)){
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }
        // Finishing is skipped only for a successful login, because WXLoginTask finishes the
        // activity once its requests are done.
        if(isLogin == false || baseResp.errCode != 0){
            finish();
        }
    }



}
