/*
 * Sends the voice button's recorded audio path to the reply layout's callback once recording
 * finishes.
 */
package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.common.view.CheckedListener;

class AudioRecordListener implements CheckedListener {
	
	final ExpertChatReplyLayout layout;
	
	AudioRecordListener(ExpertChatReplyLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(boolean succeed) {
		// A false result sends nothing.
		if (succeed) {
			String audioPath = layout.voiceButton.getAudioPath();
			layout.replyCallback.onSendAudio(audioPath);
		}
	}

}
