package com.dorraria.conf.ui.activitys;

/**
 * 视频播放接口
 * 
 */
public interface IASVideoPlay
{
    /**
     * 播放视频数据
     */
    public boolean OnAsAntStartPlayVideo();

    /**
     * 停止播放视频数据
     */
    public boolean OnAsAntStopPlayVideo();

    /**
     * 视频数据尺寸变化
     * 
     * @param VideoWidth
     * 
     * @param VideoHeight
     */
    public boolean OnAsAntVideoDataSizeChange(int VideoWidth, int VideoHeight);
}
