/*
 * Reacts to the end of MediaPlayer playback by releasing the manager's resources and then
 * notifying its completion callback.
 */
package com.talvetor.guahao.common.audio;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * @desc 播放实例播放完成侦听者
 */
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final StatisticsManager controller;

    PlayerCompletionListener(StatisticsManager controller) {
        this.controller = controller;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("GuahaoAudio", String.format("Player(Completion)-->completed."));
        // release returns the manager to LISTENING and nulls the player, so the next startPlayback
        // builds a fresh one.
        controller.release();
        controller.notifyCompletion();
    }
}
