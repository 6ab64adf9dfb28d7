/*
 * Fetches a consult's details in the background, then switches the fragment's reply bar to the
 * matching state on the UI thread. It also shows the remaining count and the timeout. The status
 * value picks the bar state, and the timeout flag splits the waiting and replied cases.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

/**
 * 加载全科咨询的状态，据此切换底部回复栏
 */
class ConsultStateLoadTask extends RoboAsyncTask<ImageConsultEntity> {

	final BeforeConsultingListFragment fragment;
	private String consultId;

	ConsultStateLoadTask(BeforeConsultingListFragment fragment, Context context, String consultId) {
		super(context);
		this.fragment = fragment;
		this.consultId = consultId;
	}

	@Override
	public ImageConsultEntity call() throws OperationFailedException, JSONException {
		return fragment.mStub.getBeforeConsultDetail(consultId);
	}

	@Override
	protected void onSuccess(ImageConsultEntity consultEntity) throws Exception {
		super.onSuccess(consultEntity);
		// The fragment may have been detached while the request ran; its views must not be touched
		// then.
		if (!fragment.isAdded()) {
			return;
		}
		// Reuses the fragment's referEntity when there is one, so its other fields carry over.
		// Only the consult id is set here.
		BeforeConsultHistoryEntity entity = fragment.referEntity != null ? fragment.referEntity : new BeforeConsultHistoryEntity();
		entity.setConsultId(consultId);

		BeforeChatReplyLayout replyLayout = fragment.replyLayout;
		// Counts as timed out only when no follow-ups remain and the flag is 1; for example,
		// remainCount 0 with timeout 0 is not timed out.
		boolean timeout = consultEntity.getRemainCount() == 0 && consultEntity.getTimeout() == 1;
		int status = consultEntity.getStatus();
		if (status == ConsultState.watiReply.getValue()) {
			if (timeout) {
				replyLayout.setStateWaitingReply();
			} else {
				replyLayout.setStateNewConsult();
			}
		} else if (status == ConsultState.replyed.getValue() || status == ConsultState.replayWatiReply.getValue()) {
			if (timeout) {
				replyLayout.setDefaultClosedEntity(entity);
			} else {
				replyLayout.setNeedAppraiseEntity(entity);
			}
		} else if (status == ConsultState.closed.getValue()) {
			replyLayout.setStateClosedAppraised();
		} else if (status == ConsultState.consultOverNeedAppraise.getValue()) {
			replyLayout.setClosedEntity(entity);
		} else if (status == ConsultState.needAppraise.getValue()) {
			replyLayout.setNeedAppraiseEntity(entity);
		} else if (status == ConsultState.appraised.getValue()) {
			replyLayout.setStateReplied();
		} else if (status == ConsultState.defaultAppraise.getValue()) {
			replyLayout.setStateDefaultAppraised();
		}
		// Runs for every status. A status that matches no branch leaves the bar's state as it was.
		replyLayout.setChatNumber(consultEntity.getRemainCount(), consultEntity.getTimeout());
	}
}
