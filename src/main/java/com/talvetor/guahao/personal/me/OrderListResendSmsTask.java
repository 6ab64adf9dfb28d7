/*
 * Asks the server in the background to resend an order's message and shows a top toast when that
 * succeeds. The stub and listType are read from the adapter when the task runs, and call() returns
 * null because only success or failure matters.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

/**
 * 重发短信给患者
 * 
 */
class OrderListResendSmsTask extends BaseAsyncTask<String> {

    final OrderListAdapter adapter;
    private String orderId;
    private Activity context;

    protected OrderListResendSmsTask(OrderListAdapter adapter, Activity context, String orderId) {
	super(context);
	this.adapter = adapter;
	this.orderId = orderId;
	this.context = context;
    }

    @Override
    public String call() throws OperationFailedException, JSONException {
	// listType is read from the adapter when the request is made, so it carries whatever value the
	// adapter holds at that moment.
	adapter.service.resendOrderMsg(orderId, adapter.listType);
	return null;
    }

    @Override
    protected void onSuccess(String t) throws PackageManager.NameNotFoundException {
	super.onSuccess(t);
	ToastUtils.showTopToast(context, "重发信息成功");
    }

}
