/*
 * Checks with the server whether the patient may consult this expert. If allowed, it opens the
 * submit screen with the fragment's expert details and image-text fees; otherwise it shows a
 * toast.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

class StartConsultTask extends BaseAsyncTask {
	
	final ExpertConsultDetailFragment fragment;

	public StartConsultTask(ExpertConsultDetailFragment fragment) {
		super(fragment.getActivity(), false, true);
		this.fragment = fragment;
	}

	public Integer fetchConsultCheck() throws OperationFailedException, JSONException {
		return fragment.mStub.checkConsultLimit(fragment.doctorUserId, fragment.expertId,
				fragment.doctorName, "1",0);
	}

	protected void handleCheckResult(Integer result) throws PackageManager.NameNotFoundException {
		super.onSuccess(result);
		// A result of 0 means allowed; any other value blocks the consultation with the "cannot
		// consult this doctor for now" toast.
		if (result == 0) {
			Intent intent = SubmitExpertConsultActivity.createIntent(
					fragment.getActivity(), fragment.expertId, fragment.doctorName,
					fragment.doctorPhoto, fragment.entity.getImageFee(), fragment.entity.getImagePay());
			fragment.startActivity(intent);
		} else {
			ToastUtils.show(fragment.getActivity(),
					"您暂不能咨询该医生");
		}
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchConsultCheck();
	}

	@Override
	protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {
		handleCheckResult((Integer) data);
	}
}
