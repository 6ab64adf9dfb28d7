/*
 * Asks the server to resend the order's SMS for the page's orderType. On success it shows a toast
 * and updates the replacement-SMS label based on the last loaded orderMerge.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

/**
 * 重发短信。
 */
class ResendSmsTask extends BaseAsyncTask {
	/** 订单详情页 */
	final MyOrderDetailActivity activity;
	/** 订单号 */
	private String orderId;
	/** 上下文 */
	private Activity activityContext;

	protected ResendSmsTask(MyOrderDetailActivity activity,
			Activity activityContext, String orderId) {
		super(activityContext);
		this.activity = activity;
		this.orderId = orderId;
		this.activityContext = activityContext;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return resendSms();
	}

	@Override
	protected void onSuccess(Object result)
			throws PackageManager.NameNotFoundException {
		showResult((String) result);
	}

	public String resendSms() throws OperationFailedException,
			JSONException {
		activity.mStub.resendOrderMsg(orderId, activity.orderType);
		// The result is always null; success means only that the stub call did not throw.
		return null;
	}

	protected void showResult(String result)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(result);
		ToastUtils.showTopToast(activityContext, "重发信息成功");
		// The label is hidden when a loaded order reports a nonzero SMS status. When no order has
		// been loaded yet or the status is 0, the label is shown with the resent text.
		if (activity.orderMerge != null
				&& activity.orderMerge.getSmsStatus() != 0) {
			activity.replacementSmsText.setVisibility(View.GONE);
		} else {
			activity.replacementSmsText.setVisibility(View.VISIBLE);
			activity.replacementSmsText.setText(Html.fromHtml("已补发短信"));
		}
	}
}
