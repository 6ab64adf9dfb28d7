/*
 * Turns messages from AudioRecordTask into UI work on its looper: message 1 refreshes the record
 * hint, and message 0 stops an active recording.
 */
package com.talvetor.guahao.common.view;

import android.os.Handler;
import android.os.Message;

class AudioTimerHandler extends Handler {
    final AudioRecordTask audioRecordTask;

    AudioTimerHandler(AudioRecordTask task) {
        this.audioRecordTask = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.audioRecordTask.audioButton.refreshRecordHint();
                break;
            case 0:
                // Acts only while recording, so a message 0 that arrives after a stop is ignored;
                // it cancels rather than saves and zeroes the volume.
                if (AudioButton.recordState == AudioButton.STATE_RECORDING) {
                    AudioButton.recordState = AudioButton.STATE_STOPPED;
                    this.audioRecordTask.audioButton.dismissRecordDialog();
                    this.audioRecordTask.audioButton.recorder.cancelRecording();
                    AudioButton.volumeLevel = 0;
                }
                break;
            default:
                break;
        }
    }
}
