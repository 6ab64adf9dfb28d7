/*
 * Submits an order comment in the background. On success it sets RESULT_OK with the request's
 * order number, shows a confirmation toast and closes the comment screen.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

/**
 * 提交评论。
 */
class CommentSubmitTask extends BaseAsyncTask {

	final AddOrderCommentActivity activity;
	private CommentReqEntity request;

	protected CommentSubmitTask(AddOrderCommentActivity activity,
			Activity activity2, CommentReqEntity entity) {
		super(activity2);
		this.activity = activity;
		request = entity;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return submitComment();
	}

	@Override
	public void onSuccess(Object result) {
		handleResult((String) result);
	}

	public String submitComment() throws OperationFailedException,
			JSONException {
		// Reaching the return means the stub call did not throw; null is always passed on as the
		// result.
		activity.mStub.submitOrderComment(request);
		return null;
	}

	/**
	 * setResult has to come before finish so the caller receives RESULT_OK and the order number
	 * when this screen closes.
	 */
	public void handleResult(String ignored) {
		activity.setResult(
				Activity.RESULT_OK,
				new Intent().putExtra("com.lanberio.finddoctor.activity.extra.ORDER_ID", request.getOrderNo()));

		ToastUtils.showTopToast(context, "分享就医经验成功");
		activity.finish();
	}
}
