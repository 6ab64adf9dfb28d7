package com.talvetor.guahao.consult.after.followupvisit;

import com.talvetor.guahao.common.view.RecordStateListener;

class AudioRecordListener implements RecordStateListener {

	final ChatReplyLayout layout;

	AudioRecordListener(final ChatReplyLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onRecordFinished(final boolean result) {
		if (result) {
			final String path = layout.audioRecorder.getAudioPath();

			layout.replyInputListener.onAudioSend(path);
		}
	}
}
