/*
 * Called when a chat row asks to resend a message: it shows a yes/no confirm dialog, and the
 * resend happens through ResendConfirmListener only when the user confirms.
 */
package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.common.view.ConfirmDialog;
import com.talvetor.guahao.consult.base.ResendListener;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

class ResendMessageListener implements ResendListener {
		final ExpertConsultingListFragment fragment;

		ResendMessageListener(ExpertConsultingListFragment fragment) {
			this.fragment = fragment;
    }

		@Override
		public void resendMessage(final BeforeConsultHistoryMessage message) {
				new ConfirmDialog(fragment.getActivity()).show(
						"是否重发?", "是", "否", new ResendConfirmListener(this, message));
		}
}
