package com.dorraria.conf.ui.activitys;

import com.tb.conf.api.struct.video.CapVideoConfigure;

/**
 * 视频采集接口
 * 
 */
public interface IVideoCapture
{
    /**
     * 打开摄像头
     */
    public void openCamera();

    /**
     * 关闭摄像头
     */
    public void closeCamera();

    /**
     * 启用视频
     */
    public void enabeVideo();

    /**
     * 禁用视频
     */
    public void disableVideo();

    /**
     * 修改视频采集参数
     * 
     * @param config
     */
    public void changeVideoCaptureConfig(CapVideoConfigure config);
}
