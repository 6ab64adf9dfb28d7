/*
 * Runs a background loop while AudioButton is recording. It wakes every 200 ms, adds 0.2 seconds
 * to the static elapsed counter, samples the recorder's peak amplitude and sends message 1 so the
 * UI thread can show it.
 */
package com.talvetor.guahao.common.view;

import android.os.Handler;

/**
 * 录音计时线程
 * 
 */
class AudioRecordTask implements Runnable {
	Handler handler;
	final AudioButton audioButton;


	AudioRecordTask(AudioButton audioButton) {
		this.audioButton = audioButton;
		// A Handler binds to the looper of the thread that creates it, so this task must be built
		// on the UI thread for the hint refresh to run there.
		handler = new AudioTimerHandler(this);
	}

	@Override
	public void run() {

        AudioButton.zeroLevel = 0;
        while (AudioButton.recordState == AudioButton.STATE_RECORDING) {
			try {
				Thread.sleep(200);
                AudioButton.zeroLevel += 0.2;
                // The state is checked again after the sleep so that no sample is taken once
                // recording stops during the wait.
                if (AudioButton.recordState == AudioButton.STATE_RECORDING) {
                    AudioButton.volumeLevel = this.audioButton.recorder.getMaxAmplitude();
					this.handler.sendEmptyMessage(1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
