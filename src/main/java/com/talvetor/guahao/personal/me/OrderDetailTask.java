/*
 * Fetches the merged order for an order id and the page's orderType, stores it on the detail page,
 * and redraws the order and its disease situation. The cancel and delete paths run it again to
 * refresh the page.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.text.ParseException;

import org.json.JSONException;

/**
 * 加载订单详情。
 */
class OrderDetailTask extends BaseAsyncTask {

	/** 订单详情页 */
	final MyOrderDetailActivity activity;
	/** 订单号 */
	private String orderId;

	public OrderDetailTask(MyOrderDetailActivity activity, Activity activity2,
			String orderId) {
		super(activity2);
		this.activity = activity;
		this.orderId = orderId;

	}

	@Override
	public Object call() throws OperationFailedException, ParseException,
			JSONException {
		return fetchOrderDetail();
	}

	@Override
	protected void onSuccess(Object result)
			throws PackageManager.NameNotFoundException {
		handleDetail((OrderMerge) result);
	}

	public OrderMerge fetchOrderDetail()
			throws OperationFailedException, ParseException, JSONException {
		// orderType is sent as its decimal string, so 1 becomes "1".
		return activity.mStub.getMergedOrder(orderId, "" + activity.orderType);
	}

	protected void handleDetail(OrderMerge result)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(result);
		// orderMerge is stored before drawing, so later readers such as ResendSmsTask see the
		// latest order.
		activity.orderMerge = result;
		activity.showOrder(result);
		activity.showDiseaseSituation(result.getDiseaseSituation());
	}

}
