/*
 * Cancels an order on the server in the background, then updates the detail page. call runs
 * cancelOrder off the UI thread, and onSuccess passes the result to handleCancelled. That method
 * shows a toast, hides the next-step view, sets RESULT_OK with the order id, and starts a new
 * OrderDetailTask.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

/**
 * 取消订单。
 */
class CancelOrderTask extends BaseAsyncTask {

	/** 订单详情页 */
	final MyOrderDetailActivity activity;
	/** 订单号 */
	private String orderId;

	protected CancelOrderTask(MyOrderDetailActivity activity, Activity activity2,
			String orderId) {
		super(activity2);
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return cancelOrder();
	}

	@Override
	protected void onSuccess(Object result)
			throws PackageManager.NameNotFoundException {
		handleCancelled((String) result);
	}

	/**
	 * A failed cancel surfaces as an exception from the stub call; the value handed on to
	 * onSuccess is always null.
	 */
	public String cancelOrder() throws OperationFailedException, JSONException {
		activity.mStub.cancelOrder(orderId);
		return null;
	}

	protected void handleCancelled(String result)
			throws PackageManager.NameNotFoundException {
		// The base class success handling runs before the page is changed.
		super.onSuccess(result);
		ToastUtils.showTopToast(getActivityContext(), "订单取消成功");
		activity.nextStepView.setVisibility(View.INVISIBLE);

		activity.setResult(
				Activity.RESULT_OK,
				new Intent().putExtra("com.lanberio.finddoctor.activity.extra.ORDER_ID", orderId));

		// Reloads with the same order id so the page shows the order after cancellation.
		new OrderDetailTask(activity, getActivityContext(), orderId).execute();
	}
}
