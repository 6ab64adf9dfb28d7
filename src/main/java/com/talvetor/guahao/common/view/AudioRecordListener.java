/*
 * Handles recorder error callbacks for an AudioButton by reading and resetting the button's
 * package-visible fields and the static recording state in AudioButton. An exception callback only
 * drops the audio file. A message callback chooses one of three outcomes: cancel, too short, or
 * keep.
 */
package com.talvetor.guahao.common.view;

import com.talvetor.guahao.common.audio.AudioErrorCallback;
import com.talvetor.guahao.common.audio.StatisticsManager;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.lanberio.finddoctor.activity.R;

/**
 * 录音回调监听
 * 
 */
class AudioRecordListener implements AudioErrorCallback {
    final AudioButton button;

    AudioRecordListener(AudioButton button){
        this.button =  button;
    }

	@Override
	public void onError(StatisticsManager statistics, int error,
			Exception exception) {
		button.deleteAudioFile();
	}

	@Override
	public void onError(StatisticsManager statistics, int error, String message) {
		// A vertical move of more than 100 between press and current position counts as a cancel.
		// For example, downY 500 and currentY 380 differ by 120, so the file is dropped, the state
		// returns to idle and the dialog shows the cancel hint.
		if (Math.abs(button.currentY - button.downY) > 100) {
			button.deleteAudioFile();
            AudioButton.recordState = AudioButton.STATE_IDLE;
            button.downY = 0;
            button.currentY = 0;
            button.dialogImage.setImageResource(R.drawable.record_animate_00);
            button.dialogText.setText(button.context.getResources().getString(
				R.string.fingerup_cancel_send));
            button.dialogText.setBackgroundResource(R.drawable.up_finger_bg);
        } else if (AudioButton.zeroLevel < 1) {
            button.deleteAudioFile();
			ToastUtils.showImageToast(button.context, R.drawable.voice_to_short,
					"时间太短   录音失败");
            AudioButton.recordState = AudioButton.STATE_IDLE;
        } else {
            // Otherwise the recording is kept, and the button's listener learns whether audioFile
            // is non-null after stopping.
            button.stopRecording();
			if (button.audioFile != null) {
                button.listener.onCheckedChanged(true);
            } else {
                button.listener.onCheckedChanged(false);
            }
        }
	}
}
