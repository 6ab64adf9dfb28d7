/*
 * Dialog button for a submitted expert consultation: it stores the result on the activity, then
 * starts payment or opens the consulting list.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.DialogInterface;

import com.talvetor.guahao.message.TextFormatUtils;

class ConsultResultClickListener implements DialogInterface.OnClickListener {
	
	final SubmitExpertConsultActivity activity;
	final SubmitExpertConsultResultEntity entity;
	
	ConsultResultClickListener(SubmitExpertConsultActivity activity, SubmitExpertConsultResultEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String consultId = entity.consultId;		
		activity.resultEntity = entity;
		// Payment starts only for isPay 1 with a non-empty order id; any other result opens the
		// consultation directly.
		if (entity.isPay == 1 && !TextFormatUtils.isEmpty(entity.consultOrderId)) {
			activity.startPayChannel(entity);
		} else {
			activity.openConsultingList(consultId);
		}
	}

}
