/*
 * Callback for changes in recording or playback volume, plus a separate call when the volume
 * resets.
 */
package com.talvetor.guahao.common.utils;

/**
 * 录音/播放音量变化回调（音量 0~30）
 */
public interface VolumeChangeListener {
    void onVolumeChanged(int volume);

    void onVolumeReset();
}
