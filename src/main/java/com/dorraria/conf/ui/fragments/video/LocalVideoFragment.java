/*
 * Shows the local camera preview and feeds its frames to the conference media layer. onViewCreated
 * wires the preview, sets this fragment as its callback and may open the camera. When the preview
 * reports its size, OnCamerPreview writes that size into the shared capture and source configs,
 * configures the video source, attaches a frame buffer and starts capture through enabeVideo. The
 * flags mbVideoConfig and mbVideoEnbale gate later calls: enabling needs a configuration, changing
 * capture settings needs both, and stopping the preview clears the configuration. Camera switches
 * are limited to one per second by mbVideoChanged, which the handler clears.
 */
package com.dorraria.conf.ui.fragments.video;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tb.base.ui.control.CameraPreview;
import com.tb.base.ui.control.CameraPreview.ICameraPreview;
import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.video.CapVideoConfigure;
import com.tb.conf.api.struct.video.VideoSrcConfigure;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.api.ConfConfigEvent;
import com.dorraria.conf.ui.activitys.IVideoCapture;
import com.dorraria.conf.video.CVideoPreviewCallback;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

public class LocalVideoFragment extends Fragment implements ICameraPreview,IVideoCapture{

	private Logger LOG;
	
	private TbConfClientGlobalApp mApp = null;
	private TBConfMgr mConfMgr = null;
	private ConfConfigEvent mconfConfigEvent = null;
	private CVideoPreviewCallback mVideoPreview = null;
	
	private View mbtnSwitchCamera = null;
	private boolean mbhasFrontCamera = true;
	
	private boolean mbVideoEnbale = false;
	private boolean mbCameraOpen = false;
	private boolean mbVideoConfig = false;
	
	/**
	 * Built at field initialisation, so messages run on the Looper of the thread that creates the
	 * fragment.
	 */
	private Handler mhandlerLocalVideo = new Handler(new LocalVideoHandlerCallback(this));
	/**
	 * Package-private so LocalVideoHandlerCallback can clear it when the switch cool-down ends.
	 */
	boolean mbVideoChanged = false;
	
	private CameraPreview mPreview;
	
	public LocalVideoFragment() {
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApp = TbConfClientGlobalApp.getInstance();
		mConfMgr = mApp.getConfApi().getTbConfMgr();
		mconfConfigEvent = mApp.getConfApi().getConfConfigEvent();
		LOG = LoggerFactory.getLogger(LocalVideoFragment.class);
		// The fragment must be created with an arguments bundle; a missing "camera_open" key reads
		// as false.
		mbCameraOpen = getArguments().getBoolean("camera_open");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(LayoutIds.fragment_conf_local_video,
				container, false);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		mPreview = (CameraPreview) view.findViewById(Id.view_local_video);
		mPreview.setActivity(getActivity());
		mPreview.setZOrderMediaOverlay(true);
		
		mbtnSwitchCamera = view.findViewById(Id.btn_change_camera);
		
		// A result of -1 is taken to mean there is no front camera, so no click listener is
		// attached.
		if (-1 == mPreview.FindFrontCamera()) {
			mbhasFrontCamera = false;
			
		} else {
			mbtnSwitchCamera.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					changeCameraState();
				}
			});
		}
		
		if (!mbVideoChanged||!mbhasFrontCamera||
				mconfConfigEvent.isGHWClient()) {
			mbtnSwitchCamera.setVisibility(View.INVISIBLE);
		}
		
		mPreview.setCallBack(this);

		if (null == mVideoPreview) {
			mVideoPreview = new CVideoPreviewCallback();
		}
		
		if(mbCameraOpen) {
			openCamera();
		}
		
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		// Only while video is enabled does the camera follow the fragment's resume and pause.
		if (mbVideoEnbale) {
			if (mPreview != null) {
				mPreview.openCamera();
			}
		}
	}
	
	@Override
	public void onPause() {

		super.onPause();
		
		if (mbVideoEnbale) {
			if (mPreview != null) {
				mPreview.closeCamera();
			}
		}
	}
	
	//------------------------------ > Camera Preview CallBack
	@Override
	public void OnCamerPreview(int nWidth, int nHeight) {
		
		// After the first configuration, later preview callbacks change nothing until
		// OnStopCamerPreview clears the flag.
		if (mbVideoConfig) {
			LOG.debug("OnCamerPreview,has config");
			return;
		}

		CapVideoConfigure capVideo = mconfConfigEvent.getCapVideoConfig();
		capVideo.nWidth = nWidth;
		capVideo.nHeight = nHeight;

		LOG.debug("OnCamerPreview,chang resoulation,width,"
				+ mconfConfigEvent.getCapVideoConfig().nWidth);

		VideoSrcConfigure videoSrc = mconfConfigEvent
				.getVideoSrcConfig();
		videoSrc.nWidth = nWidth;
		videoSrc.nHeight = nHeight;

		boolean bRet = mConfMgr
				.MediaConfigureVideoSource(
						videoSrc.bDataFeedByUser,
						videoSrc.UserDataCS,
						videoSrc.nWidth,
						videoSrc.nHeight);

		LOG.debug("OnCamerPreview,ConfigureVideoSource result:" + bRet);

		// The buffer holds one frame at 12 bits per pixel, as YUV 4:2:0 formats such as NV21 use;
		// 640x480 gives 640*480*3/2 = 460800 bytes. An existing buffer of that length is reused.
		if (null == mconfConfigEvent.mbyteCaptureCallbackBuffer) {
			mconfConfigEvent.mbyteCaptureCallbackBuffer = new byte[nWidth * nHeight * 3
					/ 2];
		} else if (mconfConfigEvent.mbyteCaptureCallbackBuffer.length != (nWidth
				* nHeight * 3 / 2)) {
			mconfConfigEvent.mbyteCaptureCallbackBuffer = new byte[nWidth * nHeight * 3
					/ 2];
		}

		// With the buffered Camera callback, frames are delivered only into buffers queued here,
		// so the buffer must be added before the callback is set.
		mPreview.getCamera().addCallbackBuffer(
				mconfConfigEvent.mbyteCaptureCallbackBuffer);

		mPreview.getCamera().setPreviewCallbackWithBuffer(mVideoPreview);

		mbVideoConfig = true;
		
		enabeVideo();

	}
	
	@Override
	public void OnStopCamerPreview() {

		LOG.debug("OnStopCamerPreview");
		
		// Detaching the callback stops frames reaching mVideoPreview, and clearing the flag makes
		// the next preview size report configure again.
		mPreview.getCamera().setPreviewCallbackWithBuffer(null);
		
		mbVideoConfig = false;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onDestroy() {
		LOG.debug("onDestroy");
		super.onDestroy();
		
		// Runs before mconfConfigEvent and mConfMgr are nulled below, since disableVideo reads
		// both.
		disableVideo();
		
		if (null != mPreview) {
			mPreview.closeCamera();
		}
		mVideoPreview = null;
		mbVideoConfig = false;
		mbCameraOpen = false;
		mconfConfigEvent = null;
		mApp = null;
		mConfMgr = null;
		LOG.debug("onDestroy,end");
	}
	
	public void changeCameraState() {

		if (mbVideoChanged) {
			LOG.debug("video has changed");
			return;
		}

		// The flag is set before switching, so further taps are ignored until message 1 arrives
		// about 1000 ms later.
		mbVideoChanged = true;

		if (null != mPreview) {

			mPreview.changCamera((byte) 1, 0, 0, 0);

			// The GHW client toggles the stored back-camera choice so a later openCamera opens the
			// matching camera.
			if (mconfConfigEvent.isGHWClient()) {
				
				//→―――――― 注意：GHW的视频前后摄像头切换特殊处理  ―――――――→
				
				if ( mconfConfigEvent.getOpenBackCamera() ) {
					mconfConfigEvent.setOpenBackCamera(false);
				} else {
					mconfConfigEvent.setOpenBackCamera(true);
				}
			}

		}

		// The message code 1 must match the one LocalVideoHandlerCallback checks for.
		mhandlerLocalVideo.sendEmptyMessageDelayed(1,1 * 1000);
	}
	
	@Override
	public void openCamera() {
		if (null != mPreview) {
			// The back camera is opened only for the GHW client with the back-camera choice set;
			// every other case opens the default camera.
			if (mconfConfigEvent.isGHWClient() &&
					mconfConfigEvent.getOpenBackCamera()) {
				//打开后置摄像头，专门供GHW客户端使用
				mPreview.openBackCamera();
			} else {
				mPreview.openCamera();
			}
			
			mPreview.setBackgroundColor(Color.TRANSPARENT);
		}
		
		//------- 设置摄像头切换按钮
		if (mbhasFrontCamera&&!mconfConfigEvent.isGHWClient()) {
			if (null != mbtnSwitchCamera) {
				mbtnSwitchCamera.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void closeCamera() {
		if (null != mPreview) {
			mPreview.closeCamera();
		}
		
		//------- 隐藏摄像头切换按钮
		if (mbhasFrontCamera) {
			if (null != mbtnSwitchCamera) {
				mbtnSwitchCamera.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void enabeVideo() {

		if (!mbVideoConfig) {
			LOG.debug("enabeVideo---video has not config");
			return;
		}

		if (mbVideoEnbale) {
			LOG.debug("enabeVideo---video enable");
			return;
		}

		// The flag is set whether or not capture starts; the result is only logged.
		mbVideoEnbale = true;

		boolean bRet = _captrueVideo();

		LOG.debug("enabeVideo,_captrueVideo,ret," + bRet);
	}

	@Override
	public void disableVideo() {

		if (!mbVideoEnbale) {
			LOG.debug("disableVideo---video disable");
			return;
		}
		mbVideoEnbale = false;
		// Clearing the configuration too means the next preview size report reconfigures the
		// source and buffer.
		mbVideoConfig = false;

		CapVideoConfigure cap = mconfConfigEvent.getCapVideoConfig();
		boolean bRet = mConfMgr.MediaStopCaptrueVideo(cap.nVideoId);
		LOG.debug("disableVideo---stop video bRet:" + bRet);
	}

	@Override
	public void changeVideoCaptureConfig(CapVideoConfigure capConfig) {
		if (!mbVideoConfig) {
			LOG.debug("changeVideoCaptureConfig---video has not config");
			return;
		}

		if (!mbVideoEnbale) {
			LOG.debug("changeVideoCaptureConfig,video enable");
			return;
		}

		// Uses the passed settings directly; the shared capture config in mconfConfigEvent is left
		// unchanged.
		boolean bRet = mConfMgr.MediaCaptureVideo(
				capConfig.nVideoId,
				capConfig.nWidth,
				capConfig.nHeight,
				capConfig.nFPS,
				capConfig.nBitRate,
				capConfig.StreamType,
				capConfig.CodecType);

		LOG.debug("changeVideoCaptureConfig, capture video result:" + bRet);
	}

	private boolean _captrueVideo() {

		if (mPreview != null) {
			mPreview.openCamera();
		}

		// Its width and height were filled from the preview size in OnCamerPreview.
		CapVideoConfigure capConfig = mconfConfigEvent
				.getCapVideoConfig();

		boolean bRet = mConfMgr.MediaCaptureVideo(capConfig.nVideoId,
				capConfig.nWidth, capConfig.nHeight, capConfig.nFPS,
				capConfig.nBitRate, capConfig.StreamType,
				capConfig.CodecType);

		LOG.debug("_captrueVideo,capture video result:" + bRet);

		return bRet;
	}

}
