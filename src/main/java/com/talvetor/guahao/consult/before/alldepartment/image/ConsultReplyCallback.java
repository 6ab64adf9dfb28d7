/*
 * Reacts to the stages of sending a consult message. When sending starts it clears the reply
 * input. On success or error it reloads the consult state and refreshes the fragment's list.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.consult.after.followupvisit.FollowupTaskListener;
import com.lanberio.finddoctor.activity.R;

/**
 * 全科咨询消息发送的进度：开始时清空输入框，结束后刷新状态和列表
 */
class ConsultReplyCallback implements FollowupTaskListener {

	final BeforeConsultingListFragment fragment;

	ConsultReplyCallback(BeforeConsultingListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.replyLayout.clearInput();
	}

	@Override
	public void onSuccess() {
		new ConsultStateLoadTask(fragment, fragment.getActivity(), fragment.consultId).execute();
		fragment.refresh();
	}

	@Override
	public void onError(Exception e) {
		// Only OperationFailedException shows an error toast. Any other exception still reloads
		// state and the list, but shows the user no message.
		if (e instanceof OperationFailedException) {
			ToastUtils.showImageToast(fragment.getActivity(), R.drawable.submit_faild,
					ExceptionMessages.getErrorMessage(e));
		}
		new ConsultStateLoadTask(fragment, fragment.getActivity(), fragment.consultId).execute();
		fragment.refresh();
	}
}
