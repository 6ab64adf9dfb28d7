package com.talvetor.guahao.personal.setting;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 意见反馈：反馈内容和联系方式，附带机型和系统版本
 */
@ContentView(R.layout.gh_activity_feedback)
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.feedback_content)
	EditText contentEt;

	@InjectView(R.id.feedback_contact)
	EditText contactEt;

	@Inject
	ServerStub stub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Drawable back = getResources().getDrawable(R.drawable.icon_back_gray);
		// The null passes no colour for the submit button.
		ActionBarHelper.setup(this, getSupportActionBar(), back, "意见反馈", "提交", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.actionbar_next_step:
			String content = contentEt.getText().toString().trim();
			// Only the content is required. Contact may be empty, and whitespace only counts as
			// empty.
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(this, "请输入反馈内容");
				return;
			}
			// The model and release are joined by ";Android ". For example, model "X1" on release
			// "9" gives "X1;Android 9".
			String deviceInfo = Build.MODEL + ";Android " + Build.VERSION.RELEASE;
			new FeedbackTask(this, content, contactEt.getText().toString().trim(), deviceInfo).execute();
			break;
		default:
			break;
		}
	}
}
