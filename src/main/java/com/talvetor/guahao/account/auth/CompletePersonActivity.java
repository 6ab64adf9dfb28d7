package com.talvetor.guahao.account.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.IdCardUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 完善个人信息（实名认证）：真实姓名和身份证号，性别从身份证号得出。
 * start(activity, forResult, needIdCard)：forResult 时以请求码 REQUEST_CODE 打开，完成后返回 RESULT_OK；
 * needIdCard 时身份证号必填。
 */
@ContentView(R.layout.gh_activity_complete_person)
public class CompletePersonActivity extends BaseActivity implements View.OnClickListener {

	public static final int REQUEST_CODE = 10002;
	static final String EXTRA_NEED_ID_CARD = "CompletePersonActivity.needIdCard";

	@InjectView(R.id.complete_person_name)
	EditText nameEt;

	@InjectView(R.id.complete_person_id_card)
	EditText idCardEt;

	@InjectView(R.id.complete_person_submit)
	private View submitBtn;

	@InjectExtra(optional = true, value = EXTRA_NEED_ID_CARD)
	boolean needIdCard = true;

	@Inject
	ServerStub stub;

	public static Intent createIntent(Context context) {
		return new Intent(context, CompletePersonActivity.class);
	}

	public static void start(Activity activity, boolean forResult, boolean needIdCard) {
		Intent intent = createIntent(activity);
		intent.putExtra(EXTRA_NEED_ID_CARD, needIdCard);
		if (forResult) {
			activity.startActivityForResult(intent, REQUEST_CODE);
		} else {
			activity.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Drawable back = getResources().getDrawable(R.drawable.icon_back_gray);
		ActionBarHelper.setup(this, getSupportActionBar(), back, "完善个人信息");
		submitBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.complete_person_submit:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		// Both fields are trimmed, so a name of only spaces counts as empty.
		String name = nameEt.getText().toString().trim();
		String idCard = idCardEt.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtils.show(this, "请输入真实姓名");
			return;
		}
		// Even when not required, an entered ID number must be valid. With needIdCard false, only
		// an empty field passes unchecked.
		if ((needIdCard || !TextUtils.isEmpty(idCard)) && !IdCardUtils.isValid(idCard)) {
			ToastUtils.show(this, "请输入正确的身份证号");
			return;
		}
		new CompletePersonTask(this, name, idCard).execute();
	}

	void onCompleted() {
		ToastUtils.show(this, "保存成功");
		// RESULT_OK is set only after the save task reports back. Leaving the page earlier keeps
		// the default cancelled result.
		setResult(RESULT_OK);
		finish();
	}
}
