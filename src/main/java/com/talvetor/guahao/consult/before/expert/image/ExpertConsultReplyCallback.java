/*
 * Reacts to the stages of sending a reply from the fragment. The input is cleared as soon as
 * sending starts. On success and on error alike, the consult detail is reloaded and the fragment
 * refreshed, so the screen follows the server state either way.
 */
package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.consult.after.followupvisit.FollowupTaskListener;
import com.lanberio.finddoctor.activity.R;

class ExpertConsultReplyCallback implements FollowupTaskListener {
		final ExpertConsultingListFragment fragment;

		ExpertConsultReplyCallback(ExpertConsultingListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onSuccess() {
				new ConsultDetailLoadTask(fragment, fragment.getActivity(), fragment.consultId).execute();
				fragment.refresh();
		}

		@Override
		public void onStart() {
				fragment.replyLayout.clearInput();
		}

		@Override
		public void onError(Exception result) {
				// Only an OperationFailedException gets a toast with its mapped message; any other
				// error reloads without a message.
				if (result instanceof OperationFailedException) {
					ToastUtils.showImageToast(fragment.getActivity(),
							R.drawable.submit_faild,
							ExceptionMessages
									.getErrorMessage(result));
				}
				new ConsultDetailLoadTask(fragment, fragment.getActivity(),
						fragment.consultId).execute();
				fragment.refresh();
		}
}
