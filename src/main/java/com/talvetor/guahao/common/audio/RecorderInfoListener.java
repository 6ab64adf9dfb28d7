/*
 * Stops recording when MediaRecorder reports that its duration limit or file size limit was
 * reached.
 */
package com.talvetor.guahao.common.audio;

import android.media.MediaRecorder;
import android.util.Log;

/**
 * @desc 录音实例信息侦听者
 */
class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    final StatisticsManager controller;

    RecorderInfoListener(StatisticsManager controller) {
        this.controller = controller;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        Log.d("GuahaoAudio", String.format("Recorder-->what=%d&extra=%d.",
                what, extra));
        // Other info codes are only logged. For either limit, the callback gets ERROR_RECORDING
        // with the output path, the same report that cancelRecording sends.
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                controller.release();
                controller.notifyError(StatisticsManager.ERROR_RECORDING, controller.outputPath);
                break;
        }
    }
}
