package com.lanberio.finddoctor.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.web.share.weibo.WeiboFunction;
import com.sina.weibo.sdk.api.a.e;
import com.sina.weibo.sdk.api.a.h;

/**
 * 微博分享Activity
 */
public class ShareActivity extends BaseActivity2 implements h {
	
    
    private  WeiboFunction weiboFunction;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weiboFunction =  new WeiboFunction(this);
		if(null != weiboFunction && null != weiboFunction.mWeiboShareAPI){
		    weiboFunction.mWeiboShareAPI.a(getIntent(), this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(null != weiboFunction && null != weiboFunction.mWeiboShareAPI){
		    weiboFunction.mWeiboShareAPI.a(intent, this);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if(null != weiboFunction && null != weiboFunction.mSsoHandler){
	        weiboFunction.mSsoHandler.a(requestCode, resultCode, data);
	    }
	}
	
	@Override
	public void onResponse(e response) {
		switch (response.b) {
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
