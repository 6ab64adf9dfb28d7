/*
 * Submits an expert consultation in the background and routes the server's answer. A flag-3 result
 * goes to a dialog. Otherwise the activity starts payment, opens the consulting list, or reports
 * that no order was created.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultDetail;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import org.json.JSONException;

/**
 * 提交咨询任务
 * 
 * 
 */
class SubmitConsultTask extends BaseAsyncTask {
	final SubmitExpertConsultActivity activity;
	/**
	 * 提交的请求参数实体
	 */
	private ConsultDetail request;

	protected SubmitConsultTask(SubmitExpertConsultActivity activity,
			ConsultDetail request) {
		super(activity);
		this.activity = activity;
		this.request = request;
	}

	public SubmitExpertConsultResultEntity fetchResult()
			throws OperationFailedException, JSONException {
		return activity.mStub.submitExpertConsult(request);
	}

	protected void handleResult(SubmitExpertConsultResultEntity entity)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(entity);

		// Flag 3 hands the whole result to the activity's dialog instead of acting here.
		if (entity.flag == 3) {
			activity.showResultDialog(entity);
		} else {
			String consultId = entity.consultId;
			activity.resultEntity = entity;
			// Without an order id only a toast appears. With an order id, isPay 1 starts payment
			// and any other value opens the consulting list.
			if (TextFormatUtils.isEmpty(entity.consultOrderId)) {
				ToastUtils.show(activity, activity.getString(R.string.consult_get_order_fail));
			} else if (entity.isPay == 1 && !TextFormatUtils.isEmpty(entity.consultOrderId)) {
				activity.startPayChannel(entity);
			} else {
				activity.openConsultingList(consultId);
			}
			
		}

	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchResult();
	}

	@Override
	protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {
		handleResult((SubmitExpertConsultResultEntity) data);
	}

	@Override
	protected void onException(Exception ex) {
		super.onException(ex);
		ExceptionMessages.getErrorMessage(ex);
	}

}
