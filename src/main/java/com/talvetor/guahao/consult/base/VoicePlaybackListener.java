/*
 * Playback callback that, once bind has supplied a progress view and an entity, stops the progress
 * display and marks the entity closed when playback finishes.
 */
package com.talvetor.guahao.consult.base;

import com.talvetor.guahao.common.audio.PlaybackCallback;
import com.talvetor.guahao.common.view.VoiceProgressView;

class VoicePlaybackListener implements PlaybackCallback {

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
    public void onFinished() {
        // Before bind runs, onFinished does nothing; only progressView is checked, so bind must
        // also pass a non-null entity.
        if (progressView != null) {
            progressView.stopPlaying();
            entity.setOpen(false);
        }
    }
}
