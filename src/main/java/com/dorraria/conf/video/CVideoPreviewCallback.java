/*
 * Camera preview callback that hands each frame's bytes to the conference manager for capture,
 * then gives the same array back to the camera.
 */
package com.dorraria.conf.video;

import android.hardware.Camera;

import com.dorraria.base.app.TbConfClientGlobalApp;
import com.tb.conf.api.TBConfMgr;

/**
 * 摄像头预览回调：把每一帧交给会议引擎编码发送，再把缓冲区还给摄像头
 */
@SuppressWarnings("deprecation")
public class CVideoPreviewCallback implements Camera.PreviewCallback {

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// A null frame returns early, so no buffer goes back to the camera.
		if (null == data) {
			return;
		}
		TBConfMgr confMgr = TbConfClientGlobalApp.getInstance().getConfApi().getTbConfMgr();
		if (null != confMgr) {
			confMgr.MediaInputCaptureVideoData(data, data.length);
		}
		// In buffer mode the camera only fills arrays queued with addCallbackBuffer, so returning
		// each one keeps frames coming.
		camera.addCallbackBuffer(data);
	}
}
