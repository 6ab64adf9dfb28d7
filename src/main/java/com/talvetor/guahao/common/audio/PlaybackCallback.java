/*
 * Callback that StatisticsManager invokes when playback ends or is released.
 */
package com.talvetor.guahao.common.audio;

/**
 * @desc 完成播放的回调接口
 */
public interface PlaybackCallback {
    void onFinished();
}
