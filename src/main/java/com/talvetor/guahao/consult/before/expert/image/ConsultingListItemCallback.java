/*
 * Result callback that asks the consulting list activity to send the message for the returned
 * consult id; failures are ignored.
 */
package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.consult.before.expert.video.ResultCallback;

class ConsultingListItemCallback implements ResultCallback {

	final ExpertConsultingListActivity activity;

	ConsultingListItemCallback(ExpertConsultingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String consultId) {
		activity.sendConsultMessage(consultId);
	}

	@Override
	public void onFailure(Exception exception) {
	}

}
