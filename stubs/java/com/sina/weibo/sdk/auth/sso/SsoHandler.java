// Plain stand-in for the Sina Weibo SDK's sign-in handler (com.sina.weibo.sdk.auth.sso.SsoHandler), written from
// its caller wxapi.ShareActivity (through the app's WeiboFunction.mSsoHandler). Weibo is not installed here, so
// no sign-in was started and an activity result carries no sign-in to finish.
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;

public class SsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
