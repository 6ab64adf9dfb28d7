package com.talvetor.guahao.account.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.inject.Inject;
import com.talvetor.guahao.application.AccountStorage;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.IntentBuilder;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.im.echat.XmppServerImpl;
import com.lanberio.finddoctor.activity.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 登录：手机号+密码，或微信登录（微信回调在 wxapi.WXEntryActivity）。
 * 登录成功后登录IM，返回 RESULT_OK。
 */
@ContentView(R.layout.gh_activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

	@InjectView(R.id.login_phone)
	EditText phoneEt;

	@InjectView(R.id.login_password)
	EditText passwordEt;

	@InjectView(R.id.login_submit)
	private View loginBtn;

	@InjectView(R.id.login_weixin)
	private View weixinBtn;

	@Inject
	ServerStub stub;

	/**
	 * 登录页（隐式 action com.lanberio.finddoctor.activity.LOGIN）
	 */
	public static Intent createIntent() {
		return new IntentBuilder("LOGIN").build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Drawable back = getResources().getDrawable(R.drawable.icon_back_gray);
		ActionBarHelper.setup(this, getSupportActionBar(), back, "登录");
		loginBtn.setOnClickListener(this);
		weixinBtn.setOnClickListener(this);
		AccountStorage accountStorage = ((GuahaoApplication) getApplication()).getAccountStorage();
		// Prefills the last saved user name.
		if (!TextUtils.isEmpty(accountStorage.getUserName())) {
			phoneEt.setText(accountStorage.getUserName());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.login_submit:
			login();
			break;
		case R.id.login_weixin:
			loginByWeixin();
			break;
		default:
			break;
		}
	}

	private void login() {
		String phone = phoneEt.getText().toString().trim();
		// Unlike the phone number, the password is not trimmed, so spaces count as part of it.
		String password = passwordEt.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(this, "请输入手机号");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			ToastUtils.show(this, "请输入密码");
			return;
		}
		new LoginTask(this, phone, password, getChannelName()).execute();
	}

	private void loginByWeixin() {
		IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
		// A supported API level of 0 is taken to mean WeChat is not installed.
		if (api.getWXAppSupportAPI() == 0) {
			ToastUtils.show(this, "您还没有安装微信");
			return;
		}
		// The app id is registered before sendReq. The auth result does not come back here; it
		// arrives in wxapi.WXEntryActivity.
		api.registerApp(WX_APP_ID);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// WeChat echoes state back in its response, so the callback can match it to this request.
		req.state = "finddoctor_login";
		api.sendReq(req);
	}

	/**
	 * 登录成功（token、用户id已保存）：登录IM，返回调用页面
	 */
	void onLoginSuccess() {
		AccountStorage accountStorage = ((GuahaoApplication) getApplication()).getAccountStorage();
		// Reads the saved user id and token, so the login task must store them before calling
		// this.
		XmppServerImpl.startIm(getApplicationContext(), accountStorage.getUserId(), accountStorage.getToken());
		setResult(RESULT_OK);
		finish();
	}
}
