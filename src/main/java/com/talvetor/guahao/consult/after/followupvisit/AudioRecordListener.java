/*
 * Forwards a finished recording: when the checked state turns true, it reads the recorder's audio
 * path from the ChatReplyLayout and passes it to the layout's reply listener as an audio send.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import com.talvetor.guahao.common.view.CheckedListener;

class AudioRecordListener implements CheckedListener {

	final ChatReplyLayout layout;

	AudioRecordListener(final ChatReplyLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(final boolean result) {
		if (result) {
			final String path = layout.audioRecorder.getAudioPath();

			layout.replyInputListener.onAudioSend(path);
		}
	}
}
