/*
 * Wraps one MediaPlayer and one MediaRecorder behind a single state field, so that recording and
 * playback never run at the same time. Each start method first calls release. Release stops and
 * frees whichever object the current state names, sets that field to null and returns the state to
 * idle. The start method then rebuilds the object if needed and sets the new state on success.
 * Failures and cancellations go to an optional error callback, and the end of playback to an
 * optional completion callback.
 */
package com.talvetor.guahao.common.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

/**
 * @desc 用于录音和播放音频
 */
public class StatisticsManager {
    public static final int LISTENING = 0;  // 闲置状态
    public static final int RECORDING = 1;  // 录音状态
    public static final int PLAYING = 2;    // 播放状态

    public static final int ERROR_RECORDING = 1;
    public static final int ERROR_PLAYING = 0;

    /**
     * Created once by getInstance and shared after that, though the public constructor still
     * allows other instances.
     */
    private static StatisticsManager instance;

    private Context context;
    private int state = LISTENING;

    private MediaPlayer player; // 播放器
    private MediaRecorder recorder; // 录音器

    /**
     * Set by startRecording and kept after release, so that cancelRecording can report which file
     * was abandoned.
     */
    String outputPath = null;   // 输出音频路径
    private AudioErrorCallback errorCallback = null;
    private PlaybackCallback completionCallback = null;
    
    public StatisticsManager(Context context) {
        this.context = context;
        initPlayer();
        initRecorder();
    }

    /**
     * 获取单例
     * @param context 上下文
     * @return 单例
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null){
            // Stores the application context rather than the caller's, so a passed Activity is not
            // held by the static instance.
            instance = new StatisticsManager(context.getApplicationContext());
        }
        return instance;
    }

    private void initPlayer() {
        player = new MediaPlayer();
        player.setOnErrorListener(new PlayerErrorListener(this));
        player.setOnCompletionListener(new PlayerCompletionListener(this));
    }

    private void initRecorder() {
        recorder = new MediaRecorder();
        recorder.setOnInfoListener(new RecorderInfoListener(this));
        recorder.setOnErrorListener(new RecorderErrorListener(this));
    }

    /**
     * 获取状态，默认为闲置
     * @return 状态，闲置或录音或播放
     */
    public int getState() {
        return state;
    }

    protected void setState(int state) {
        this.state = state;
    }

    /**
     * 开始录音
     * @param filePath 输出音频文件路径
     * @param maxDuration 允许录音最长时间，单位毫秒
     */
    public void startRecording(String filePath, int maxDuration) {
        // Stops any current playback or recording first; when the previous state was RECORDING
        // this leaves recorder null, which is why it is rebuilt here.
        release();
        if (recorder == null)
            initRecorder();
        outputPath = filePath;
        // Reset returns a reused recorder to its initial state, and the source, format and encoder
        // must then be set in this order before prepare.
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        recorder.setOutputFile(filePath);
        recorder.setMaxDuration(maxDuration);
        // An exception from prepare or start leaves the state idle and is reported as
        // ERROR_RECORDING.
        try {
            recorder.prepare();
            recorder.start();
            setState(RECORDING);
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(ERROR_RECORDING, e);
        }
    }
    
    /**
     * 取消录音
     */
    public void cancelRecording() {
        // Reads the state before release, because release always resets it to LISTENING.
        int state = getState();
        release();
        if (state == RECORDING) {
            // Reports a cancelled recording through the error callback with the output path
            // instead of an exception.
            notifyError(ERROR_RECORDING, outputPath);
        }
    }

    /**
     * 释放相关资源
     */
    public void reset() {
        release();
    }

    /**
     * 播放音频
     * @param filePath 音频路径
     */
    public void startPlayback(String filePath) {
    	release();
    	if ( player == null )
    		initPlayer();
    	
    	try {
            player.reset();
            player.setDataSource(filePath);
			player.prepare();
            player.start();
            setState(PLAYING);
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(ERROR_PLAYING, e);
        }
    }

    /**
     * 获取播放时长,单位秒
     * 该方法运行有较小的延迟,适合在线程中调用
     * @param path 要取时长的音频文件路径
     * @return 四舍五入后的时长,单位秒
     */
    public int getDurationSeconds(String path){
        // Uses a separate player so the shared player and the state are untouched; if the file
        // cannot be read, milliseconds stays 0 and the result is 0.
        MediaPlayer tmp = new MediaPlayer();
        tmp.reset();
        int milliseconds = 0;
        try {
            tmp.setDataSource(path);
            tmp.prepare();
            milliseconds = tmp.getDuration();
            tmp.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tmp.release();
        // Rounds up only when the remainder is over 500: 1501 ms gives 1 + 1 = 2 seconds, while
        // exactly 1500 ms gives 1.
        int delta = milliseconds%1000 > 500 ? 1 : 0;
        return milliseconds/1000 + delta;
    }
    
    /**
     * 停止当前的录音或播放并释放资源,状态恢复为闲置
     */
    final void release(){
    	// Stopping playback early, including when a new start call replaces it, still fires the
    	// completion callback before the player is stopped.
    	if (state == PLAYING && completionCallback != null) {
    		completionCallback.onFinished();
		}
        switch (getState()) {
            case LISTENING:
                //do nothing
                break;
            case RECORDING:
                // Catches the RuntimeException that stop can throw, so the recorder is still
                // released.
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                recorder.release();
                recorder = null;
                break;
            case PLAYING:
                try {
                    player.stop();
                } catch (IllegalStateException e) {//出错的播放器不能 stop
                    e.printStackTrace();
                }
            	player.release();
            	player = null;
                break;
            case 3:
                player.stop();
                player.release();
                player = null;
                break;
        }
        setState(LISTENING);
    }

    /**
     * 设置播放完成相应器
     * @param callback 回调接口实例
     */
    public void setCompletionCallback(PlaybackCallback callback) {
        this.completionCallback = callback;
    }

    protected void notifyCompletion() {
        if (completionCallback != null) {
            completionCallback.onFinished();
        }
    }
    
    /**
     * 设置当错误发生时的相应器
     * @param callback 回调接口实例
     */
    public void setErrorCallback(AudioErrorCallback callback) {
        this.errorCallback = callback;
    }

    protected void notifyError(int type, Exception e) {
        if (this.errorCallback != null) {
            errorCallback.onError(this, type, e);
        }
    }

    protected void notifyError(int type, String path) {
        if (this.errorCallback != null) {
            errorCallback.onError(this, type, path);
        }
    }

    /**
     * 获取录音的最大振幅,该值与物理采音线路有关
     * @return 幅值
     */
    public int getMaxAmplitude() {
        // The recorder is null after release, so outside a recording this returns 0.
        if (recorder != null)
            return recorder.getMaxAmplitude();
        return 0;
    }
    
    public void stopPlayback(){
    	// Only stops the player; the state stays PLAYING, so a later release still frees it and
    	// fires the completion callback.
    	if(player!=null){
    		if(player.isPlaying()){
    			player.stop();
    		}
    	}
    }
}
