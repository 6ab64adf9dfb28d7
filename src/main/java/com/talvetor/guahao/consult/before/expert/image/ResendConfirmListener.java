/*
 * Handles the confirm choice of the resend dialog. It marks the message with state 3 and
 * invalidates the list so the row redraws. It then copies the message's fields into a
 * FollowupVisitInfo and passes that to the fragment's sendMessage. Cancelling does nothing.
 */
package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.common.view.ConfirmListener;
import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitInfo;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultState;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

class ResendConfirmListener implements ConfirmListener {
	final ResendMessageListener owner;
	 final BeforeConsultHistoryMessage message;

	ResendConfirmListener(ResendMessageListener resendMessageListener,
				BeforeConsultHistoryMessage message) {
			this.owner = resendMessageListener;
			this.message = message;
    }

	@Override
	public void sure() {
			// Set before the info is built, so the state copied into the info below is 3.
			message.set_state(3);
			owner.fragment.getListAdapter().notifyDataSetInvalidated();
			FollowupVisitInfo info = new FollowupVisitInfo();
			info.setSessionId(message.get_audio());
			info.setPhoto(message.get_text());
			info.setDoctorId(message.get_image());
			info.setPageIndex(message.get_state().intValue());
			info.setMessageId(message.getId().longValue());
			info.setDate(message.get_sessionId());
			info.setPageSize(ConsultState.watiReply.getValue());
			owner.fragment.sendMessage(info);
	}

	@Override
	public void cancle() {
	}
}
