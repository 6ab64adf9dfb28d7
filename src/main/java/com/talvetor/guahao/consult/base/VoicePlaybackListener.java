package com.talvetor.guahao.consult.base;

import com.talvetor.guahao.common.audio.PlayStopListener;
import com.talvetor.guahao.common.view.VoiceProgressView;

class VoicePlaybackListener implements PlayStopListener {

    final AudioChatView chatView;
    private VoiceProgressView progressView;
    private OpenableEntity entity;

    VoicePlaybackListener(AudioChatView chatView) {
        super();
        this.chatView = chatView;
    }

    public void bind(VoiceProgressView progressView, OpenableEntity entity) {
        this.progressView = progressView;
        this.entity = entity;
    }

    @Override
    public void onStop() {
        if (progressView != null) {
            progressView.stopPlaying();
            entity.setOpen(false);
        }
    }
}
