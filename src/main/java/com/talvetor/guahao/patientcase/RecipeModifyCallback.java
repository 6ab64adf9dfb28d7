/*
 * Upload callback for the recipe editing screen: a successful submit shows a success toast,
 * returns RESULT_OK to the caller and closes the screen, while a failure triggers nothing here.
 */
package com.talvetor.guahao.patientcase;

import android.app.Activity;

import com.talvetor.guahao.common.utils.ToastUtils;

class RecipeModifyCallback implements UploadCallback {
	final DiseaseCaseModifyRecipeActivity activity;

	RecipeModifyCallback(DiseaseCaseModifyRecipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubmitted(String result) {
		ToastUtils.show(activity, "提交成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailed(Exception e) {
		
	}
}
