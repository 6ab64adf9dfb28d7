package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.common.view.RecordListener;

class AudioRecordListener implements RecordListener {
	
	final ExpertChatReplyLayout layout;
	
	AudioRecordListener(ExpertChatReplyLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onRecordFinished(boolean succeed) {
		if (succeed) {
			String audioPath = layout.recordView.getAudioPath();
			layout.replyCallback.onSendAudio(audioPath);
		}
	}

}
