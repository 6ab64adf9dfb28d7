/*
 * Asks the user to confirm resending a failed message. On yes it sets the message state to 3 and
 * redraws the list. It then sends a FollowupVisitInfo rebuilt from the stored message.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import com.talvetor.guahao.common.view.ConfirmDialog;
import com.talvetor.guahao.common.view.ConfirmListener;
import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitInfo;
import com.talvetor.guahao.consult.base.ResendListener;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

/**
 * 发送失败的消息：确认后重发
 */
class ResendMessageCallback implements ResendListener {

	final BeforeConsultingListFragment fragment;

	ResendMessageCallback(BeforeConsultingListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void resendMessage(final BeforeConsultHistoryMessage message) {
		new ConfirmDialog(fragment.getActivity()).show("是否重发?", "是", "否", new ConfirmListener() {
			@Override
			public void sure() {
				message.set_state(3);
				fragment.getListAdapter().notifyDataSetInvalidated();
				// Fields map as follows: audio to session id, text to photo, image to doctor id,
				// state to page index (3, since it was just set), local row id to message id and
				// session id to date. Page size carries ConsultState.watiReply's value.
				FollowupVisitInfo info = new FollowupVisitInfo();
				info.setSessionId(message.get_audio());
				info.setPhoto(message.get_text());
				info.setDoctorId(message.get_image());
				info.setPageIndex(message.get_state().intValue());
				info.setMessageId(message.getId().longValue());
				info.setDate(message.get_sessionId());
				info.setPageSize(ConsultState.watiReply.getValue());
				fragment.sendMessage(info);
			}

			@Override
			public void cancle() {
			}
		});
	}
}
