/*
 * Receives the result of a Weibo share and reports it to the user. onCreate and onNewIntent hand
 * the current intent to the Weibo share API, which calls back onResponse. onActivityResult
 * forwards to the SSO handler held by the same WeiboFunction. onResponse turns the response code
 * into a toast and closes the activity.
 */
package com.lanberio.finddoctor.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.web.share.weibo.WeiboFunction;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * 微博分享Activity
 */
public class ShareActivity extends BaseActivity2 implements IWeiboHandler.Response {
	
    
    private  WeiboFunction weiboFunction;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weiboFunction =  new WeiboFunction(this);
		// If mWeiboShareAPI is null the intent is ignored, so onResponse never runs and the
		// activity stays open.
		if(null != weiboFunction && null != weiboFunction.mWeiboShareAPI){
		    weiboFunction.mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(null != weiboFunction && null != weiboFunction.mWeiboShareAPI){
		    weiboFunction.mWeiboShareAPI.handleWeiboResponse(intent, this);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Sends the authorization result to the Weibo SSO handler only when one exists.
	    if(null != weiboFunction && null != weiboFunction.mSsoHandler){
	        weiboFunction.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
	}
	
	@Override
	public void onResponse(BaseResponse response) {
		// Code 0 shows success, 1 cancel and 2 failure. Any other code shows nothing but still
		// reaches finish.
		switch (response.errCode) {
		case 0:
			ToastUtils.show(ShareActivity.this, "分享成功");
			break;
		case 1:
			ToastUtils.show(ShareActivity.this, "分享取消");
			break;
		case 2:
			ToastUtils.show(ShareActivity.this, "分享失败");
			break;
		default:
			break;
		}
		finish();
	}

}
