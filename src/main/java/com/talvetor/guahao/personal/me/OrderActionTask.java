/*
 * Background task that uses the given StorageManager to mark the stored messages for the page's
 * current order number as read. The result is always 0.
 */
package com.talvetor.guahao.personal.me;

import android.content.Context;

import com.talvetor.guahao.common.storage.StorageManager;

import roboguice.util.RoboAsyncTask;

class OrderActionTask extends RoboAsyncTask {

	final MyOrderDetailActivity activity;
	final StorageManager service;

	OrderActionTask(MyOrderDetailActivity activity, Context context,
			StorageManager service) {
		super(context);
		this.activity = activity;
		this.service = service;
	}

	@Override
	public Object call() {
		return sendRequest();
	}

	public Integer sendRequest() {
		service.markFromIdMessagesRead(activity.orderNo);
		return 0;
	}
}
