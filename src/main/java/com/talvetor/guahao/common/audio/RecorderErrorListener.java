/*
 * Handles MediaRecorder errors by logging both codes, releasing the manager and reporting an
 * ERROR_RECORDING failure.
 */
package com.talvetor.guahao.common.audio;

import android.media.MediaRecorder;
import android.util.Log;

/**
 * @desc 录音实例错误侦听者
 */
class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    final StatisticsManager controller;

    RecorderErrorListener(StatisticsManager controller) {
        this.controller = controller;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        Log.d("GuahaoAudio", String.format("Recorder(Error)-->what=%d&extra=%d.",
                what, extra));
        controller.release();
        // The what code is kept in the exception message, while extra is only logged.
        controller.notifyError(StatisticsManager.ERROR_RECORDING,
                new Exception("Recorder run Error: " + what));
    }
}
