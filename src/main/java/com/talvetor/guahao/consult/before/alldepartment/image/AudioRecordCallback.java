/*
 * Sends the recorded clip when the record button reports it is available: the button's audio path
 * goes to the layout's reply listener. A false flag does nothing.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import com.talvetor.guahao.common.view.CheckedListener;

/**
 * 录音结束后发送语音
 */
class AudioRecordCallback implements CheckedListener {

	final BeforeChatReplyLayout layout;

	AudioRecordCallback(BeforeChatReplyLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(boolean available) {
		if (available) {
			String audioPath = layout.voiceRecordBtn.getAudioPath();
			layout.replyListener.onAudioSend(audioPath);
		}
	}
}
