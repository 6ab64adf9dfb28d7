/*
 * Handles MediaPlayer errors by logging both codes, releasing the manager and reporting completion
 * rather than an error.
 */
package com.talvetor.guahao.common.audio;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * @desc 播放实例错误侦听者
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final StatisticsManager controller;

    PlayerErrorListener(StatisticsManager controller) {
        this.controller = controller;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("GuahaoAudio", String.format("Player(Error)-->what=%d&extra=%d.",
                what, extra));
        controller.release();
        controller.notifyCompletion();
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
