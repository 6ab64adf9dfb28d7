/*
 * A press-and-hold button that records an AMR voice clip into a fresh file while a full-screen
 * hint dialog is shown. Touch-down sets the shared state to recording, starts the recorder and
 * launches a thread running the record task; release or cancel ends the recording and clears the
 * volume. State and volume are static, so every instance shares them. The clip path is read later
 * through getAudioPath and discarded with deleteAudioFile.
 */
package com.talvetor.guahao.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.audio.StatisticsManager;
import com.talvetor.guahao.push.entity.StoragePaths;
import com.lanberio.finddoctor.activity.R;

import java.io.File;
import java.util.UUID;

public class AudioButton extends Button {

	/**
	 * The state moves from IDLE to RECORDING on press and to STOPPED on release. A later press
	 * returns it to RECORDING, since only RECORDING is tested.
	 */
	static int STATE_IDLE = 0;
	static int STATE_RECORDING = 1;
	static int STATE_STOPPED = 2;
	static int recordState = STATE_IDLE;
	static float zeroLevel = 0f;
	/**
	 * The latest volume reading, which picks the hint frame. It is reset to 0 whenever a recording
	 * ends here.
	 */
	static double volumeLevel = 0;
	Context context;
	StatisticsManager recorder;
	/**
	 * Vertical touch positions at press time and at the latest move. The gap between them decides
	 * whether the hint shows the cancel state.
	 */
	float downY;
	float currentY;
	ImageView dialogImage;
	TextView dialogText;
	CheckedListener listener;
	private Dialog recordDialog;
	private TouchEventListener buttonListener;
	File audioFile;

	private Runnable recordRunnable = new AudioRecordTask(this);

	public AudioButton(Context context) {
		this(context, null, 0);
	}

	public AudioButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AudioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initRecorder();
		initDialog();
	}

	private void initRecorder() {
		recorder = StatisticsManager.getInstance(context);
		recorder.setErrorCallback(new AudioRecordListener(this));
	}

	public TouchEventListener getButtonListener() {
		return buttonListener;
	}

	public void setButtonListener(TouchEventListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	public CheckedListener getListener() {
		return listener;
	}

	public void setListener(CheckedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Stops the recording on release at dispatch time, before onTouchEvent runs. The later UP
		// branch then sees STOPPED and only restores the button's look.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (recordState == STATE_RECORDING) {
				stopRecording();
			}
		}
		return super.dispatchTouchEvent(event);
	}

	final void deleteAudioFile() {
		// The reference is cleared only when the file existed, so a missing file leaves audioFile
		// still pointing at its path.
		if (audioFile != null && audioFile.exists()) {
			audioFile.delete();
			audioFile = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The external listener sees every event first but cannot consume it. This method returns
		// true for all events, so the button keeps receiving the rest of the gesture.
		if (buttonListener != null) {
			buttonListener.onTouchEvent(event);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundResource(R.drawable.btn_audio_selected);
			setText(context.getResources().getString(R.string.release_to_cancel));
			setTextColor(Color.WHITE);
			downY = event.getY();
			// Skips starting again while the shared state is already RECORDING, including when
			// another button set it.
			if (recordState != STATE_RECORDING) {
				startRecording();
				startRecordThread();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundResource(R.drawable.btn_audio_normal);
			setText(context.getResources().getString(R.string.view_reply_voice_speak));
			setTextColor(Color.WHITE);
			if (recordState == STATE_RECORDING) {
				recordState = STATE_STOPPED;
				if (recordDialog.isShowing()) {
					recordDialog.dismiss();
				}
				recorder.cancelRecording();
				volumeLevel = 0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			setBackgroundResource(R.drawable.btn_audio_selected);
			currentY = event.getY();
			break;
		}
		return true;
	}

	void refreshRecordHint() {
		 // A vertical drag of more than 100 pixels from the press point switches to the cancel
		 // hint. Otherwise the frame follows the volume; for example, 1000 falls in the 800 to
		 // 3200 band and shows frame 02.
		 if(Math.abs(currentY - downY) > 100) {
			 dialogImage.setImageResource(R.drawable.release_finger_cancel);
			 dialogText.setText(context.getResources().getString(R.string.cancel_record));
			 dialogText.setBackgroundResource(R.drawable.release_finger_cancel_bg);
		 } else {
			 dialogText.setText(context.getResources().getString(R.string.fingerup_cancel_send));
			 dialogText.setBackgroundResource(R.drawable.up_finger_bg);
			 if (volumeLevel < 200.0) {
				 dialogImage.setImageResource(R.drawable.record_animate_00);
			 } else if (volumeLevel >= 200.0 && volumeLevel < 800.0) {
				 dialogImage.setImageResource(R.drawable.record_animate_01);
			 } else if (volumeLevel >= 800.0 && volumeLevel < 3200.0) {
				 dialogImage.setImageResource(R.drawable.record_animate_02);
			 } else if (volumeLevel >= 3200.0 && volumeLevel < 7000.0) {
				 dialogImage.setImageResource(R.drawable.record_animate_03);
			 } else if (volumeLevel >= 7000.0 && volumeLevel < 14000.0) {
				 dialogImage.setImageResource(R.drawable.record_animate_04);
			 } else if (volumeLevel >= 14000.0 && volumeLevel < 20000.0) {
				 dialogImage.setImageResource(R.drawable.record_animate_05);
			 } else if (volumeLevel > 20000.0 && volumeLevel < 24000.0) {
				 dialogImage.setImageResource(R.drawable.record_animate_06);
			 } else if (volumeLevel >= 24000.0 && volumeLevel < 36000.0) {
				 dialogImage.setImageResource(R.drawable.record_animate_07);
			 } else if (volumeLevel >= 36000.0 && volumeLevel < 100000.0) {
				 dialogImage.setImageResource(R.drawable.record_animate_08);
			 }
		 }
		 
	}

	private void startRecordThread() {
		new Thread(recordRunnable).start();
	}

	private void startRecording() {
		recordState = STATE_RECORDING;
		showRecordDialog();
		// Creates the storage folder on demand and names each clip with a random UUID, so
		// successive recordings get distinct files.
		File parent = new File(StoragePaths.storagePath);
		if (!parent.exists()) {
			parent.mkdirs();
		}
		audioFile = new File(parent, UUID.randomUUID() + ".amr");
		recorder.startRecording(audioFile.getAbsolutePath(), 30 * 1000);
	}

	/**
	 * Can be called in any state; outside RECORDING it only resets the text colour.
	 */
	final void stopRecording() {
		setTextColor(context.getResources().getColor(R.color.white));
		if (recordState == STATE_RECORDING) {
			recordState = STATE_STOPPED;
			if (recordDialog.isShowing()) {
				recordDialog.dismiss();
			}
			recorder.cancelRecording();
			volumeLevel = 0;
		}
	}

	private void showRecordDialog() {
		recordDialog.show();
	}

	final void dismissRecordDialog() {
		if (recordDialog != null && recordDialog.isShowing()) {
			recordDialog.dismiss();
		}
	}

	/**
	 * The dialog is built once in the constructor. dialogImage and dialogText come from its layout
	 * and are reused for every recording.
	 */
	private void initDialog() {
		recordDialog = new Dialog(context, R.style.DialogStyle);
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		recordDialog.setContentView(R.layout.my_dialog);
		dialogImage = (ImageView) recordDialog.findViewById(R.id.dialog_img);
		dialogText = (TextView) recordDialog
				.findViewById(R.id.tv_releaseFinger);

	}

	/**
	 * A recording must have started, and deleteAudioFile must not have cleared the file, because
	 * otherwise audioFile is null.
	 */
	public String getAudioPath() {
		return audioFile.getAbsolutePath();
	}

}
