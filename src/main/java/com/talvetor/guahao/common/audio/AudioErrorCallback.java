/*
 * Receives recording or playback failures from StatisticsManager, carrying either an exception or
 * a file path.
 */
package com.talvetor.guahao.common.audio;

/**
 * @desc 录音或播放异常时的回调接口
 */
public interface AudioErrorCallback {
    void onError(StatisticsManager controller, int type, Exception e);
    void onError(StatisticsManager controller, int type, String path);
}
