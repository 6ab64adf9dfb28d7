/*
 * Turns typed text or a recorded audio path into a FollowupVisitInfo tied to the fragment's
 * consult id. It adds that entry to the fragment's list, then sends it.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitInfo;

/**
 * 全科咨询页发送文字、语音
 */
class BeforeConsultInputListener implements ConsultInputCallback {

	final BeforeConsultingListFragment fragment;

	BeforeConsultInputListener(BeforeConsultingListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSend(String text) {
		// The text goes into the photo field and the consult id into the date field. Type, state
		// and page index are fixed at 0, 0 and 3, the same values onAudioSend uses.
		FollowupVisitInfo info = new FollowupVisitInfo();
		info.setPhoto(text);
		info.setDate(fragment.consultId);
		info.setType(0);
		info.setState(0);
		info.setPageIndex(3);
		fragment.addEntityToList(info);
		fragment.sendMessage(info);
	}

	@Override
	public void onAudioSend(String audioPath) {
		FollowupVisitInfo info = new FollowupVisitInfo();
		info.setSessionId(audioPath);
		info.setDate(fragment.consultId);
		info.setType(0);
		info.setState(0);
		info.setPageIndex(3);
		fragment.addEntityToList(info);
		fragment.sendMessage(info);
	}
}
