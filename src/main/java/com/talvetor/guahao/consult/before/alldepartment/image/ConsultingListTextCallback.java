package com.talvetor.guahao.consult.before.alldepartment.image;

import com.talvetor.guahao.consult.before.expert.video.ResultCallback;

/**
 * 图片上传完成后把图片地址作为消息发出
 */
class ConsultingListTextCallback implements ResultCallback {

	final BeforeConsultingListActivity activity;

	ConsultingListTextCallback(BeforeConsultingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String url) {
		// The uploaded image's URL is sent as the message body.
		activity.sendConsultMessage(url);
	}

	/**
	 * A failed upload sends nothing and shows nothing.
	 */
	@Override
	public void onFailure(Exception exception) {
	}
}
