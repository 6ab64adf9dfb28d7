/*
 * Mutable per-session settings read and written by other conference components. They cover the
 * capture and source video configs, the shared-screen video size, the annotation DPI, color and
 * pen width, and the conference type. Also kept are the remaining and total durations, the camera
 * choice, the audio play status bit flags, a phone-state flag and the local temp directory.
 * Nothing here is synchronized, and most members are plain get/set pairs.
 */
package com.dorraria.conf.api;

import android.util.DisplayMetrics;

import com.tb.base.enumeration.EnumConfType;
import com.tb.conf.api.struct.ant.CAntThumbnail;
import com.tb.conf.api.struct.video.CapVideoConfigure;
import com.tb.conf.api.struct.video.VideoSrcConfigure;

public class ConfConfigEvent {
	private CapVideoConfigure mCapVideoConfig = new CapVideoConfigure();
	private VideoSrcConfigure mVideoSrcConfig = new VideoSrcConfigure();
	/**
	 * Public, starts null, and is never allocated in this class.
	 */
	public byte[]	mbyteCaptureCallbackBuffer = null;

	private int		mnASVideoWidth = 0;
	private int		mnASVideoHeight = 0;
	private boolean mbRemoteVideoAccept = true;
	private CAntThumbnail mcurrentAntThumbnail = null;
	private int 	mAnnotateDpi;
	private float 	mfDPIScale;
	private EnumConfType	mconfType;
	/**
	 * -1 means the duration has not been set; the total duration below uses the same convention.
	 */
	private long	mlGHWRemainDuration = -1;
	private long	mlGHWTotalDuration = -1;
	/**
	 * Packed ARGB: alpha ff in the top byte, so fully opaque.
	 */
	private int 	mnAnnotateColor = 0xffff0000;//默认为红色
	private int 	mnAnnotatePenWidth = 12;//默认为12px
	private boolean	mbOpenBackCamera = false; //是否启用后置摄像头
	/**
	 * Bit set built from the PLAY_AUDIO_STATUS_* flags: bit 0 is pre-play and bit 1 is has-played,
	 * so both can hold at once (value 3).
	 */
	private int mnPlayAudioStatus = 0;
	public static final int PLAY_AUDIO_STATUS_PRE_PLAY = 1;
	public static final int PLAY_AUDIO_STATUS_HAS_PLAY = 1<<1;
	private boolean			mbPhoneStatusChange = false;
	private String  mszLocalTempDirPath = null;
	private DisplayMetrics	mdisplayMetrics = new DisplayMetrics();

	public DisplayMetrics getDisplayMetrics() {
		return mdisplayMetrics;
	}

	/**
	 * Keeps the caller's object instead of copying it, so later changes made by the caller show
	 * through here.
	 */
	public void setDisplayMetrics(DisplayMetrics mdisplayMetrics) {
		this.mdisplayMetrics = mdisplayMetrics;
	}

	
	public void setAnnotateDpi(int dpi, float fDPIScale) {
		mAnnotateDpi = dpi;
		mfDPIScale = fDPIScale;
	}
	public float getAnnotateDpiScale() {
		return mfDPIScale;
	}
	public int getAnnotateDpi() {
		return mAnnotateDpi;
	}
	public CapVideoConfigure getCapVideoConfig() {
		return mCapVideoConfig;
	}

	public VideoSrcConfigure getVideoSrcConfig() {
		return mVideoSrcConfig;
	}

	public void		setASVideoSize(int videoWidth, int videoHeight) {
		setASVideoWidth(videoWidth);
		setASVideoHeight(videoHeight);
	}
	
	public int getASVideoWidth() {
		return mnASVideoWidth;
	}
	public void setASVideoWidth(int nASVideoWidth) {
		mnASVideoWidth = nASVideoWidth;
	}
	public int getASVideoHeight() {
		return mnASVideoHeight;
	}
	public void setASVideoHeight(int nASVideoHeight) {
		mnASVideoHeight = nASVideoHeight;
	}
	public boolean isRemoteVideoAccept() {
		return mbRemoteVideoAccept;
	}
	public void setRemoteVideoAccept(boolean mbRemoteVideoAccept) {
		this.mbRemoteVideoAccept = mbRemoteVideoAccept;
	}
	
	/**
	 * Created on first call, so this never returns null and every caller shares the same
	 * thumbnail.
	 */
	public CAntThumbnail getCurretnThumbnail() {
		if (null == mcurrentAntThumbnail) {
			mcurrentAntThumbnail = new CAntThumbnail();
		}
		return mcurrentAntThumbnail;
	}
	
	public int getAnnotateColor(){
		return mnAnnotateColor;		
	}
	
	public void setAnnotateColor(int nColor){
		mnAnnotateColor = nColor;		
	}
	
	public int getAnnotatePenWidth(){
		return mnAnnotatePenWidth;
	}
	
	public void setAnnotatePenWidth(int nPenWidth){
		mnAnnotatePenWidth = nPenWidth;		
	}
	
	public EnumConfType getConfType() {
		return mconfType;
	}
	public void setConfType(EnumConfType confType) {
		mconfType = confType;
	}
	/**
	 * Throws NullPointerException when setConfType has not been called yet. The other type checks
	 * below have the same precondition.
	 */
	public boolean isYLClient() {
		return mconfType.equals(EnumConfType.CONF_YL);
	}
	public boolean isConfStdClient() {
		return mconfType.equals(EnumConfType.CONF_STD);
	}
	/**
	 * True for either CONF_GHW or CONF_GHW_DOC.
	 */
	public boolean isGHWClient() {
		return isGHWClientUser() || isGHWClientDoctor();
	}

	public boolean isGHWClientUser() {
		return mconfType.equals(EnumConfType.CONF_GHW);
	}
	public boolean isGHWClientDoctor() {
		return mconfType.equals(EnumConfType.CONF_GHW_DOC);
	}
	public void setGHWRemainDuration(long ghwRemainDuration){
		this.mlGHWRemainDuration = ghwRemainDuration;
	}
	public void setGHWTotalDuration(long ghwTotalDuration) {
		this.mlGHWTotalDuration = ghwTotalDuration;
	}
	public long getGHWRemainDuration(){
		return this.mlGHWRemainDuration;
	}
	public long getGHWTotalDuration() {
		return this.mlGHWTotalDuration;
	}
	
	public void setOpenBackCamera(boolean bBackCamera) {
		this.mbOpenBackCamera = bBackCamera;
	}
	
	public boolean getOpenBackCamera() {
		return mbOpenBackCamera;
	}

	//音频的状态
	public boolean isAudioPrePlay(){
		return (mnPlayAudioStatus & PLAY_AUDIO_STATUS_PRE_PLAY) != 0;
	}
	
	public boolean isAudioHasPlay(){
		return (mnPlayAudioStatus & PLAY_AUDIO_STATUS_HAS_PLAY) != 0;
	}
	
	/**
	 * Clears the masked bits, then ORs in the new state; state bits outside the mask are still
	 * set. Example: status 3, modify(0, PRE_PLAY) gives (3 & ~1) | 0 = 2, so only has-played
	 * remains.
	 */
	public void modifyAudioPlayStatus(int nAudioPlayState, int nStateMask){
		mnPlayAudioStatus = (mnPlayAudioStatus & ~nStateMask) | nAudioPlayState;
	}
	//电话状态改变了
	public boolean IsPhoneStateChange() {		
		return mbPhoneStatusChange;
	}
	public void setPhoneStateChange(boolean bPhoneStateChange) {
		mbPhoneStatusChange = bPhoneStateChange;
	}
	public String getLocalTempDirPath() {
		return mszLocalTempDirPath;
	}

	public void setLocalTempDirPath(String localTempDirPath) {
		this.mszLocalTempDirPath = localTempDirPath;
	}
}
