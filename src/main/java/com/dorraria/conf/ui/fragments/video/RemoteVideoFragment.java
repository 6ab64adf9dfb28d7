package com.dorraria.conf.ui.fragments.video;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.api.ConfVideosEvent;
import com.dorraria.conf.struct.VideoWndInfo;
import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.enumeration.EnumMediaDataType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.conference.res.DrawableIds;
import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * 远端视频：在 SurfaceView 上播放订阅的用户视频
 */
public class RemoteVideoFragment extends Fragment implements SurfaceHolder.Callback {

	/**
	 * 订阅一路视频
	 */
	public interface IConfSubscribleVideo {
		void subscribleVideo(ConfVideosEvent.CVideoInfoItem info);
	}

	private Logger LOG = LoggerFactory.getLogger(RemoteVideoFragment.class);
	private TbConfClientGlobalApp mApp = null;
	private TBConfMgr mTbConfMgr = null;
	private SurfaceView mSurfaceViewRemote = null;
	private TextView mtvWaitNotify = null;
	private VideoWndInfo mvideoWndInfo = new VideoWndInfo();
	private int mnWindowIndex = 0;
	private boolean mbWindowCreate = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApp = TbConfClientGlobalApp.getInstance();
		mTbConfMgr = mApp.getConfApi().getTbConfMgr();
		// Each instance takes the next native window index from the shared counter. With the
		// counter at 2, this fragment uses 3 and stores 3 back. onDestroy resets only the local
		// index, not the counter.
		mnWindowIndex = mApp.getConfApi().getConfVideoEvent().getVideoWndIndex() + 1;
		mApp.getConfApi().getConfVideoEvent().setVideoWndIndex(mnWindowIndex);
		LOG.debug("mnWindowIndex," + mnWindowIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(LayoutIds.fragment_conf_recv_video, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mtvWaitNotify = (TextView) view.findViewById(Id.conf_remote_vido_wait_notify);
		mSurfaceViewRemote = (SurfaceView) view.findViewById(Id.view_recv_video);
		mSurfaceViewRemote.getHolder().addCallback(this);
		mSurfaceViewRemote.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		// This background covers the surface until _startPlay makes it transparent. stopPlayVideo
		// puts it back.
		mSurfaceViewRemote.setBackgroundResource(DrawableIds.ic_video_default_bg);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mnWindowIndex = 0;
		mApp = null;
		mTbConfMgr = null;
	}

	public void setTvWaitNotifyVisibale(int nVisibility) {
		if (null != mtvWaitNotify) {
			mtvWaitNotify.setVisibility(nVisibility);
		}
	}

	public void setTVWaitText(int resId) {
		if (null != mtvWaitNotify) {
			mtvWaitNotify.setText(resId);
			mtvWaitNotify.setVisibility(View.VISIBLE);
		}
	}

	public VideoWndInfo getVideoWindowInfo() {
		return mvideoWndInfo;
	}

	/**
	 * 播放用户 uid 的视频
	 */
	public int playVideo(short uid, int nLayoutType) {
		mvideoWndInfo.sUid = uid;
		mvideoWndInfo.nLayoutType = nLayoutType;
		// Before the surface exists, the uid and layout are only stored and -1 is returned.
		// surfaceCreated starts playback with them later.
		if (!mbWindowCreate) {
			// 窗口创建后（surfaceCreated）开始播放
			return -1;
		}
		return _startPlay();
	}

	/**
	 * 停止播放用户 uid 的视频
	 */
	public int stopPlayVideo(short uid) {
		int nRet = mTbConfMgr.MediaStopPlayVideo(uid, EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_Video));
		LOG.debug("stopPlayVideo,uid," + uid + ",ret," + nRet);
		mvideoWndInfo.bBusy = false;
		if (null != mSurfaceViewRemote) {
			mSurfaceViewRemote.setBackgroundResource(DrawableIds.ic_video_default_bg);
		}
		return nRet;
	}

	private int _startPlay() {
		// bBusy is set whatever the native call returns. surfaceChanged and surfaceDestroyed use
		// it to decide whether to update or stop.
		mvideoWndInfo.bBusy = true;
		int nRet = mTbConfMgr.MediaStartPlayVideo(mvideoWndInfo.sUid,
				EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_Video),
				mnWindowIndex,
				1,
				1,
				mvideoWndInfo.nLayoutType,
				mApp.getConfApi().getConfConfigEvent().isConfStdClient());
		LOG.debug("_startPlay,uid," + mvideoWndInfo.sUid + ",ret," + nRet);
		// Only reached once the surface exists, so the view is set.
		mSurfaceViewRemote.setBackgroundColor(Color.TRANSPARENT);
		setTvWaitNotifyVisibale(View.INVISIBLE);
		return nRet;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The native window for this index must exist before any play call uses mnWindowIndex.
		boolean bRet = mTbConfMgr.MediaCreateNativeWindow(holder.getSurface(), mnWindowIndex);
		LOG.debug("surfaceCreated,create window,ret:" + bRet);
		mbWindowCreate = true;
		// A uid stored by an earlier playVideo is played now. Otherwise the host is asked to
		// subscribe the current video.
		if (-1 != mvideoWndInfo.sUid) {
			_startPlay();
		} else if (getActivity() instanceof IConfSubscribleVideo) {
			// 第一次显示：订阅当前视频
			ConfVideosEvent.CVideoInfoItem info = mApp.getConfApi().getConfVideoEvent().getCurrentVideoItemInfo();
			if (null != info) {
				((IConfSubscribleVideo) getActivity()).subscribleVideo(info);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Rebinds the resized surface. The render window is refreshed only while a video is
		// playing.
		boolean bRet = mTbConfMgr.MediaUpdateNativeWindow(holder.getSurface(), mnWindowIndex);
		LOG.debug("surfaceChanged,update window,ret:" + bRet);
		if (mvideoWndInfo.bBusy) {
			mTbConfMgr.MediaUpdateRenderWindow(mvideoWndInfo.sUid,
					EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_Video),
					mvideoWndInfo.nLayoutType);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Playback stops first so that nothing renders to a window that is about to be destroyed.
		if (mvideoWndInfo.bBusy) {
			stopPlayVideo(mvideoWndInfo.sUid);
		}
		boolean bRet = mTbConfMgr.MediaDestroyNativeWindow(holder.getSurface(), mnWindowIndex);
		LOG.debug("surfaceDestroyed,destory window,ret:" + bRet);
		// From here on, playVideo only stores the uid until the surface comes back.
		mbWindowCreate = false;
	}
}
