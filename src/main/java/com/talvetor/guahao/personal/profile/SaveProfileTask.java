/*
 * Copies the edited name, sex and ID card number from the profile activity into its PersonalInfo
 * object, then sends it to the server in two update calls. On success it shows a toast, returns
 * RESULT_OK and closes the page. The task requires activity.info to have been loaded already.
 */
package com.talvetor.guahao.personal.profile;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

/**
 * 保存个人信息（姓名、性别、身份证号），成功后关闭个人信息页。
 */
class SaveProfileTask extends BaseAsyncTask<Object> {
	final MyProfileActivity activity;

	SaveProfileTask(MyProfileActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		// The activity's existing info object is changed in place. It must be non-null, which
		// means the load task has already succeeded.
		PersonalInfo info = activity.info;
		info.setName(activity.nameView.getText().toString().trim());
		String sex = activity.sexView.getText().toString();
		// The displayed label becomes a code. "男" gives "1", "女" gives "2", and any other text,
		// including an empty label, gives "3".
		info.setSex("男".equals(sex) ? "1" : "女".equals(sex) ? "2" : "3");
		info.setIdCard(activity.idCardNumber.trim());
		// The two calls run in order. If updatePersonalInfo throws, updateSex is not called, and
		// the exception reaches the base task.
		activity.stub.updatePersonalInfo(info);
		activity.stub.updateSex(info.getSex(), info.getIdCard());
		return info;
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		super.onSuccess(result);
		ToastUtils.show(activity, "保存成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
