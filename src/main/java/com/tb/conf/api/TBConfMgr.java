/*
 * Wraps one TBConfModule instance in a public API for conference sessions, audio and video media,
 * and document annotation and whiteboard pages. The native libraries are loaded once when the
 * class is initialised. Almost every method forwards its arguments unchanged to a same-purpose
 * TBConfModule method and returns that method's result as is. ConfInit is an exception: it makes
 * two module calls and returns a constant. The ConfSendMsgToPeer overloads are the other
 * exception: they fill in default arguments and chain down to one full call. The sink object is
 * created with the manager, but it is handed to the module only inside ConfInit.
 */
package com.tb.conf.api;

import android.view.Surface;

import com.tb.conf.api.struct.GlobalOption;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntDocInfo;
import com.tb.conf.api.struct.ant.CAntPageInfo;
import com.tb.conf.api.struct.ant.CAntThumbnail;
import com.tb.conf.api.struct.ant.CAntWBBgPicInfo;
import com.tb.conf.api.struct.ant.CTBAntObj;
import com.tb.conf.api.struct.ant.CTBAntObjText;
import com.tb.conf.api.struct.video.CPackHeader;
import com.tb.conf.api.struct.video.CVideoCollectionInfo;
import com.tb.conf.api.struct.video.ScreenProperty;

import java.util.ArrayList;

public class TBConfMgr {
	/**
	 * Created in the constructor and never reassigned, so every call on one manager reaches the
	 * same module instance and the native state behind it.
	 */
	private TBConfModule mConfModule = null;
	/**
	 * Built once per manager. setOnConfSinkListener writes onto this same object, and ConfInit
	 * registers this object with the module, so a listener set before ConfInit still sits on the
	 * registered sink.
	 */
	private TBConfModuleSink mConfMoudleSink = null;

	// Native libraries behind TBConfModule, loaded in dependency order
	static {
		// If any library cannot be loaded, System.loadLibrary throws UnsatisfiedLinkError. Thrown
		// from a static initializer, that surfaces as ExceptionInInitializerError on first use of
		// the class, and no library after the failing one is attempted.
		System.loadLibrary("sdemp-shared");
		System.loadLibrary("TbVideoEncoder");
		System.loadLibrary("TbDecoderArmv7a");
		System.loadLibrary("TbDemuxer");
		System.loadLibrary("TbHWPlayerGeneral");
		System.loadLibrary("TbVoE");
		System.loadLibrary("TbTsMuxer");
		System.loadLibrary("TbStreamMuxer");
		System.loadLibrary("TbAvModuleGeneral");
		System.loadLibrary("NDFServerLib");
		System.loadLibrary("tbconfutils-shared");
		// Loaded last, after every library listed above it.
		System.loadLibrary("tbconfclient");
	}

	/**
	 * Both collaborators are created eagerly, so no method here has to check either field for
	 * null.
	 */
	public TBConfMgr() {
		mConfModule = new TBConfModule();
		mConfMoudleSink = new TBConfModuleSink();
	}

	/**
	 * Passes the listener to the sink, not to the module, so this call can be made before or after
	 * ConfInit.
	 */
	public void setOnConfSinkListener(ITBConfModuleListener listener) {
		mConfMoudleSink.setConfSink(listener);
	}

	/**
	 * Initialises the module with the local address first, then registers the sink. Whatever
	 * tbconfInit or tbSetConfSink do, this method returns 0, so its result carries no status from
	 * the module.
	 */
	public final int ConfInit(String localIp) {
		mConfModule.tbconfInit(localIp);
		mConfModule.tbSetConfSink(mConfMoudleSink);

		return 0;
	}

	public final int ConfMobileInit() {
		return mConfModule.tbconfMobileInit();
	}

	public final int ConfMobileTerminate() {
		return mConfModule.tbconfMobileTerminate();
	}

	public final int ConfCleanData() {
		return mConfModule.tbconfCleanData();
	}

	public final int ConfTerm() {
		return mConfModule.tbconfTerm();
	}

	/**
	 * Joins by explicit destination address and port with the caller's own user id, unlike the
	 * directory-based overload below.
	 */
	public final int ConfJoin(short selfUID, String destIP, int destPort) {
		return mConfModule.tbconfJoin(selfUID, destIP, destPort);
	}

	/**
	 * Forwards nine session parameters in the same order to the module's matching join overload;
	 * no argument is checked or defaulted here.
	 */
	public final int ConfJoin(boolean isLoginFromAddressBook,
			boolean isAutoLogin, String directoryHost, short confServID,
			int destPort, int confType, byte conf_codeType,
			String conf_codePwd, String role) {
		return mConfModule.tbconfJoin(isLoginFromAddressBook, isAutoLogin,
				directoryHost, confServID, destPort, confType, conf_codeType,
				conf_codePwd, role);
	}

	public final int ConfRegister() {
		return mConfModule.tbconfRegister();
	}

	public void ConfRejoin() {
		mConfModule.tbconfRejoin();
	}

	/**
	 * The flag is passed straight to the module; compare ConfCleanData, which takes no arguments.
	 */
	public void ConfLeave(boolean bCleanData) {
		mConfModule.tbconfLeave(bCleanData);
	}

	public void ConfHeartbeat() {
		mConfModule.tbconfHeartbeat();
	}

	public void ConfHeartbeatForAudio() {
		mConfModule.tbconfHeartbeatForAudio();
	}

	public void ConfSetSelfRegisterName(String strName) {
		mConfModule.tbconfSetSelfRegisterName(strName);
	}

	public final int ConfGetConfID() {
		return mConfModule.tbconfGetConfID();
	}

	public final String ConfGetMeetingTopic() {
		return mConfModule.tbconfGetMeetingTopic();
	}

	public final String ConfGetMeetingStartTime() {
		return mConfModule.tbconfGetMeetingStartTime();
	}

	public final boolean ConfIsSelfHost() {
		return mConfModule.tbconfIsSelfHost();
	}

	public final boolean ConfIsSelfPresenter() {
		return mConfModule.tbconfIsSelfPresenter();
	}

	public final boolean ConfIsHostUid(short uid) {
		return mConfModule.tbconfIsHostUid(uid);
	}

	public final boolean ConfIsPresenterUid(short uid) {
		return mConfModule.tbconfIsPresenterUid(uid);
	}

	public final int ConfGetUpRate() {
		return mConfModule.tbconfGetUpRate();
	}

	public final int ConfGetDownRate() {
		return mConfModule.tbconfGetDownRate();
	}

	public final boolean ConfGetConfSynchr() {
		return mConfModule.tbconfGetConfSynchr();
	}

	public void ConfSetFollowConference(boolean yes) {
		mConfModule.tbconfSetFollowConference(yes);
	}

	public final boolean ConfGetFollowConference() {
		return mConfModule.tbconfGetFollowConference();
	}

	public final boolean ConfGetSynchr() {
		return mConfModule.tbconfGetSynchr();
	}

	/**
	 * Pairs with ConfGetSyncInfo below, which returns a TBSyncInfo from the module rather than the
	 * object stored here.
	 */
	public final int ConfSetSyncInfo(TBSyncInfo SyncInfo) {
		return mConfModule.tbconfSetSyncInfo(SyncInfo);
	}

	public final TBSyncInfo ConfGetSyncInfo() {
		return mConfModule.tbconfGetSyncInfo();
	}

	/**
	 * Sync the Video properties of mosaic and primary
	 */
	public final int ConfSendVideoSynchr(ScreenProperty mosaic,
			ScreenProperty primary) {
		return mConfModule.tbconfSendVideoSynchr(mosaic, primary);
	}

	public GlobalOption ConfGetGlobalOption() {
		return mConfModule.tbconfGetGlobalOption();
	}

	public final int ConfHandsUp() {
		return mConfModule.tbconfHandsUp();
	}

	public final int ConfHandsDown() {
		return mConfModule.tbconfHandsDown();
	}

	/**
	 * Device switches take a start flag and return the module's int result unchanged.
	 */
	public int MediaSetMicDevice(boolean startMic) {
		return mConfModule.tbconfSetMicDevice(startMic);
	}

	public int MediaSetSpeakerDevice(boolean startSpeaker) {
		return mConfModule.tbconfSetSpeakerDevice(startSpeaker);
	}

	/**
	 * winIndex and viewMode are forwarded as given, with no range check here.
	 */
	public int MediaSetVideoDevice(boolean startCamera, int winIndex,
			byte viewMode) {
		return mConfModule
				.tbconfSetVideoDevice(startCamera, winIndex, viewMode);
	}

	public final void MediaSetPrimaryVideoChannelID(int channel) {
		mConfModule.tbconfSetPrimaryVideoChannelID(channel);
	}

	public final int MediaReqAudio() {
		return mConfModule.tbconfReqAudio();
	}

	/**
	 * Channel-based requests below all take the caller's channel number as is; the audio calls
	 * take no channel.
	 */
	public final int MediaReqVideo(int channel) {
		return mConfModule.tbconfReqVideo(channel);
	}

	public final int MediaForceEnableAudio() {
		return mConfModule.tbconfForceEnabledAudio();
	}

	public final int MediaForceEnabledVideo(int channel) {
		return mConfModule.tbconfForceEnabledVideo(channel);
	}

	public final int MediaEnableAudio() {
		return mConfModule.tbconfEnabledAudio();
	}

	public final int MediaEnabledVideo(int channel) {
		return mConfModule.tbconfEnabledVideo(channel);
	}

	public final int MediaStopAudio() {
		return mConfModule.tbconfStopAudio();
	}

	public final int MediaStopVideo(int channel) {
		return mConfModule.tbconfStopVideo(channel);
	}

	public final int MediaStopAllVideo() {
		return mConfModule.tbconfStopAllVideo();
	}

	public final int MediaEnableDualStream(int channel) {
		return mConfModule.tbconfEnableDualStream(channel);
	}

	public final int MediaStopDualStream(int channel) {
		return mConfModule.tbconfStopDualStream(channel);
	}

	/**
	 * Accept and reject act on a remote user id plus channel for video, but take no arguments for
	 * audio.
	 */
	public final int MediaAcceptRemoteVideo(short dstuid, int channel) {
		return mConfModule.tbconfAcceptRemoteVideo(dstuid, channel);
	}

	public final int MediaRejectRemoteVideo(short dstuid, int channel) {
		return mConfModule.tbconfRejectRemoteVideo(dstuid, channel);
	}

	public final int MediaAcceptRemoteAudio() {
		return mConfModule.tbconfAcceptRemoteAudio();
	}

	public final int MediaRejectRemoteAudio() {
		return mConfModule.tbconfRejectRemoteAudio();
	}

	public void ConfRequestServerRecord() {
		mConfModule.tbconfRequestServerRecord();
	}

	public void MediaMobileSubsAudioCodecType(int channel) {
		mConfModule.MobileSubsAudioCodecType(channel);
	}

	public void MediaMobileSetMosaicVideoBitrate(int bitrate) {
		mConfModule.MobileSetMosaicVideoBitrate(bitrate);
	}

	public void MediaMobileSubscribeMosaicVideo() {
		mConfModule.MobileSubscribeMosaicVideo();
	}

	public void MediaMobileSubscribeUserVideo(short uid, int channelID) {
		mConfModule.MobileSubscribeUserVideo(uid, channelID);
	}

	/**
	 * The array and its length travel separately, so the count the module uses comes from length,
	 * not from bufferPtr.length.
	 */
	public void MediaMobileSendAudioData(byte[] bufferPtr, int length) {
		mConfModule.MobileSendAudioData(bufferPtr, length);
	}

	public void MediaMobileSendVideoData(CPackHeader header, byte[] bufferPtr,
			int length) {
		mConfModule.MobileSendVideoData(header, bufferPtr, length);
	}

	/**
	 * Count and by-index lookup are separate calls; the index passed to the lookup below is not
	 * checked against this count.
	 */
	public final int MediaMobileGetVideoCollectionItemCount() {
		return mConfModule.MobileGetVideoCollectionItemCount();
	}

	public CVideoCollectionInfo MediaMobileGetVideoCollectionItemInfoByIndex(
			int index) {
		return mConfModule.MobileGetVideoCollectionItemInfoByIndex(index);
	}

	public int MediaCreateUdp(short uid, int channelID) {
		return mConfModule.MediaCreateUdp(uid, channelID);
	}

	public int MediaDestroyUdp(short uid, int channelID) {
		return mConfModule.MediaDestroyUdp(uid, channelID);
	}

	/**
	 * Capture and MediaUpdateEncodeParam take the same seven parameters in the same order, so the
	 * same values can be passed to either.
	 */
	public boolean MediaCaptureVideo(int channelID, int width, int height,
			int fps, int bitrate, int codec, int quality) {
		return mConfModule.MediaCaptureVideo(channelID, width, height, fps,
				bitrate, codec, quality);
	}

	public boolean MediaUpdateEncodeParam(int channelID, int width, int height,
			int fps, int bitrate, int codec, int quality) {
		return mConfModule.MediaUpdateEncodeParam(channelID, width, height, fps,
				bitrate, codec, quality);
	}

	public boolean MediaStopCaptrueVideo(int channelID) {
		return mConfModule.MediaStopCaptrueVideo(channelID);
	}

	public boolean MediaConfigureVideoSource(boolean flipHorizontal,
			int rotateDegrees, int mosaicWidth, int mosaicHeight) {
		return mConfModule.MediaConfigureVideoSource(flipHorizontal,
				rotateDegrees, mosaicWidth, mosaicHeight);
	}

	public void MediaInputCaptureVideoData(byte[] bufferPtr, int length) {
		mConfModule.MediaInputCaptureVideoData(bufferPtr, length);
	}

	/**
	 * Create, destroy and update all take the same Surface and channel pair and return the
	 * module's boolean unchanged.
	 */
	public boolean MediaCreateNativeWindow(Surface surface, int channelID) {
		return mConfModule.MediaCreateNativeWindow(surface, channelID);
	}

	public boolean MediaDestroyNativeWindow(Surface surface, int channelID) {
		return mConfModule.MediaDestroyNativeWindow(surface, channelID);
	}

	public boolean MediaUpdateNativeWindow(Surface surface, int channelID) {
		return mConfModule.MediaUpdateNativeWindow(surface, channelID);
	}

	/**
	 * The margin and fixed-size values and bAutoFullScreen are forwarded unchanged; playback stops
	 * through MediaStopPlayVideo with the same uid and channel.
	 */
	public int MediaStartPlayVideo(short uid, int channelID, int leftMargin,
			int topMargin, int FixedWidth, int FixedHeight,
			boolean bAutoFullScreen) {
		return mConfModule.MediaStartPlayVideo(uid, channelID, leftMargin,
				topMargin, FixedWidth, FixedHeight, bAutoFullScreen);
	}

	public int MediaUpdateRenderWindow(short uid, int marginLeft, int marginTop) {
		return mConfModule.MediaUpdateRenderWindow(uid, marginLeft, marginTop);
	}

	public int MediaStopPlayVideo(short uid, int channelID) {
		return mConfModule.MediaStopPlayVideo(uid, channelID);
	}

	public boolean MediaSetAudioProcessStatus(int channelID,
			boolean enableProcess) {
		return mConfModule.MediaSetAudioProcessStatus(channelID, enableProcess);
	}

	public boolean MediaCaptureAudio(int sampleRate, int channels,
			int BytesPerSample, int lengthPerCapture) {
		return mConfModule.MediaCaptureAudio(sampleRate, channels,
				BytesPerSample, lengthPerCapture);
	}

	public boolean MediaStopCaptrueAudio() {
		return mConfModule.MediaStopCaptrueAudio();
	}

	public boolean MediaPlayAudio(short uid) {
		return mConfModule.MediaPlayAudio(uid);
	}

	public int MediaStopPlayAudio(short uid) {
		return mConfModule.MediaStopPlayAudio(uid);
	}

	public final int ConfChangeHost(short uid, boolean isTrue) {
		return mConfModule.tbconfChangeHost(uid, isTrue);
	}

	public final int ConfSetPresenter(short uid) {
		return mConfModule.tbconfSetPresenter(uid);
	}

	public final int ConfSetHost(short uid) {
		return mConfModule.tbconfSetHost(uid);
	}

	/**
	 * Audio and video control are ints while chat control is a boolean, passed exactly as
	 * received.
	 */
	public final int ConfSendModifyGlobalPermission(int bAudioCtrl,
			int bVideoCtrl, boolean bChatCtrl) {
		return mConfModule.tbconfSendModifyGlobalPermission(bAudioCtrl,
				bVideoCtrl, bChatCtrl);
	}

	public final int ConfSendModifyGlobalPresenterPermission(
			int allowAudio, int allowAssitant) {
		return mConfModule.tbconfSendModifyGlobalPresenterPermission(
				allowAudio, allowAssitant);
	}

	/**
	 * The only overload that takes a caller-supplied msglong; every shorter overload ends up
	 * calling the next one with null for it.
	 */
	public final int ConfSendMsgToPeer(int msgType, short dstuid, int msglen,
			int msgbuf, int frameidx, String msglong) {
		return mConfModule.tbconfSendMsgToPeer(msgType, dstuid, msglen, msgbuf,
				frameidx, msglong);
	}

	/**
	 * Sends null as msglong. Example: ConfSendMsgToPeer(t, u) becomes (t, u, 0), then (t, u, 0,
	 * 0), then (t, u, 0, 0, 0), and reaches the module as (t, u, 0, 0, 0, null).
	 */
	public final int ConfSendMsgToPeer(int msgType, short dstuid, int msglen,
			int msgbuf, int frameidx) {
		return mConfModule.tbconfSendMsgToPeer(msgType, dstuid, msglen, msgbuf,
				frameidx, null);
	}

	/**
	 * Defaults frameidx to 0.
	 */
	public final int ConfSendMsgToPeer(int msgType, short dstuid, int msglen,
			int msgbuf) {
		return ConfSendMsgToPeer(msgType, dstuid, msglen, msgbuf, 0);
	}

	/**
	 * Defaults msgbuf to 0.
	 */
	public final int ConfSendMsgToPeer(int msgType, short dstuid, int msglen) {
		return ConfSendMsgToPeer(msgType, dstuid, msglen, 0);
	}

	/**
	 * Defaults msglen to 0, starting the chain of defaults down to the five-argument overload.
	 */
	public final int ConfSendMsgToPeer(int msgType, short dstuid) {
		return ConfSendMsgToPeer(msgType, dstuid, 0);
	}

	/**
	 * Starts the annotation side with the interaction flag, page limit, opener id and library
	 * path; AntTerm is the matching shutdown call.
	 */
	public final int AntInit(boolean CanInterAct, int maxPageNum,
			short openeruid, String libPath) {
		return mConfModule.tbantInit(CanInterAct, maxPageNum, openeruid,
				libPath);
	}

	public final int AntTerm() {
		return mConfModule.tbantTerm();
	}

	public int AntSetLocalTempDirPath(String path) {
		return mConfModule.tbantSetLocalTempDirPath(path);
	}

	public TBSyncInfo AntGetMySyncInfo() {
		return mConfModule.tbantGetMySyncInfo();
	}

	public final boolean AntGetAsAntStatus() {
		return mConfModule.tbantGetAsAntStatus();
	}

	public final int AntGetDocCount() {
		return mConfModule.tbantGetDocCount();
	}

	/**
	 * Documents are addressed by position; the index is passed on without checking it against
	 * AntGetDocCount.
	 */
	public final CAntDocInfo AntGetDocInfoByIdx(int nIndex) {
		return mConfModule.tbantGetDocInfoByIdx(nIndex);
	}

	public final int AntGetPageCount(int nDocIndex, int nDocType) {
		return mConfModule.tbantGetPageCount(nDocIndex, nDocType);
	}

	/**
	 * Index-based lookups name a page by nPageIndex, while the background-picture and stroke
	 * lookups below name it by nPageId; the two are separate parameters, not interchangeable here.
	 */
	public final CAntPageInfo AntGetPageInfoByIdx(int nDocIndex, int nDocType,
			int nPageIndex) {
		return mConfModule.tbantGetPageInfoByIdx(nDocIndex, nDocType, nPageIndex);
	}

	public final int AntGetPageBgPicCount(int nDocIndex, int nDocType,
			int nPageId) {
		return mConfModule.tbantGetPageBgPicCount(nDocIndex, nDocType, nPageId);
	}

	public final String AntGetPageBgPicByIdx(int nDocIndex, int nDocType,
			int nPageId, int nPicIndex) {
		return mConfModule.tbantGetPageBgPicByIdx(nDocIndex, nDocType, nPageId,
				nPicIndex);
	}

	/**
	 * Same page addressing as the by-index lookup above, but selects the picture by a byte step id
	 * instead of a picture index.
	 */
	public final String AntGetPageBgPicByStepId(int nDocIndex, int nDocType,
			int nPageId, byte nStepId) {
		return mConfModule.tbantGetPageBgPicByStepId(nDocIndex, nDocType, nPageId,
				nStepId);
	}

	public final int AntGetStrokeCount(int nDocIndex, int nDocType, int nPageId) {
		return mConfModule.tbantGetStrokeCount(nDocIndex, nDocType, nPageId);
	}

	public final CTBAntObjText AntGetStrokeInfo(int nDocIndex, int nDocType,
			int nPageId, int nStrokeIndex) {
		return mConfModule.tbantGetStrokeInfo(nDocIndex, nDocType, nPageId,
				nStrokeIndex);
	}

	/**
	 * The long page handle is opaque to this class; it is passed through unchanged and can come
	 * from AntGetPageHandleByIdx or AntGetPageHandleByPageId.
	 */
	public final int AntGetPageWBBgPicCount(long PageHandle) {
		return mConfModule.tbantGetPageWBBgPicCount(PageHandle);
	}

	public final CAntWBBgPicInfo AntGetPageWBBgPicByIdx(long PageHandle,
			int picIndex) {
		return mConfModule.tbantGetPageWBBgPicByIdx(PageHandle, picIndex);
	}

	/**
	 * Returns a handle for use with the long-argument overloads, one lookup by page index and one
	 * by page id.
	 */
	public final long AntGetPageHandleByIdx(int nDocIndex, int nDocType,
			int nPageIndex) {
		return mConfModule.tbantGetPageHandleByIdx(nDocIndex, nDocType, nPageIndex);
	}

	public final long AntGetPageHandleByPageId(int nDocIndex, int nDocType,
			int nPageId) {
		return mConfModule.tbantGetPageHandleByPageId(nDocIndex, nDocType,
				nPageId);
	}

	public final CAntPageInfo AntGetPageInfoByHandle(long PageHandle) {
		return mConfModule.tbantGetPageInfoByHandle(PageHandle);
	}

	/**
	 * Handle-based overloads mirror the (doc, type, page) ones. Java widens a lone int argument to
	 * long, so AntGetPageBgPicCount(5) calls this handle version, not the three-argument one.
	 */
	public final int AntGetPageBgPicCount(long PageHandle) {
		return mConfModule.tbantGetPageBgPicCount(PageHandle);
	}

	public final String AntGetPageBgPicByIdx(long PageHandle, int picIndex) {
		return mConfModule.tbantGetPageBgPicByIdx(PageHandle, picIndex);
	}

	public final String AntGetPageBgPicByStepId(long PageHandle, byte stepId) {
		return mConfModule.tbantGetPageBgPicByStepId(PageHandle, stepId);
	}

	/**
	 * As above, AntGetStrokeCount(3) with one int argument resolves to this handle overload.
	 */
	public final int AntGetStrokeCount(long PageHandle) {
		return mConfModule.tbantGetStrokeCount(PageHandle);
	}

	public final CTBAntObjText AntGetStrokeInfo(long PageHandle, int strokeIdx) {
		return mConfModule.tbantGetStrokeInfo(PageHandle, strokeIdx);
	}

	public final int AntAddWhiteboardPage() {
		return mConfModule.tbantAddWhiteboardPage();
	}

	/**
	 * Deletes by page index, unlike the handle and page-id forms used for lookups.
	 */
	public final int AntDelWhiteboardPage(int nPageIndex) {
		return mConfModule.tbantDelWhiteboardPage(nPageIndex);
	}

	public final int AntAddStroke(CTBAntObj tObj) {
		return mConfModule.tbantAddStroke(tObj);
	}

	public final int AntAddPic(String picPath, int posX, int posY, int picWidth,
			int picHeight) {
		return mConfModule.tbantAddPic(picPath, posX, posY, picWidth, picHeight);
	}

	public final int AntDelStrokeArrow() {
		return mConfModule.tbantDelStrokeArrow();
	}

	/**
	 * Moves the current display to a document, type, page index and step in a single call;
	 * AntGetCurShowPageIndex reads back the page index.
	 */
	public final int AntSetCurShow(int nDocIndex, int nDocType, int nPageIndex,
			byte nStepId) {
		return mConfModule.tbantSetCurShow(nDocIndex, nDocType, nPageIndex, nStepId);
	}

	/**
	 * The boolean is forwarded as given to choose how the module moves back; AntPageNext does the
	 * same going forward.
	 */
	public final int AntPagePrevious(boolean prevStep) {
		return mConfModule.tbantPagePrevious(prevStep);
	}

	public final int AntPageNext(boolean nextStep) {
		return mConfModule.tbantPageNext(nextStep);
	}

	public final int AntGetCurShowPageIndex() {
		return mConfModule.tbantGetCurShowPageIndex();
	}

	public final int AntPlayAntASVideo() {
		return mConfModule.tbantPlayAntASVideo();
	}

	public final int AntStopPlayAntASVideo() {
		return mConfModule.tbantStopPlayAntASVideo();
	}

	/**
	 * Shares the picture at picPath with the given size; compare AntAddPic, which also takes a
	 * position.
	 */
	public final int AntSharePicture(String picPath, int picWidth, int picHeight) {
		return mConfModule.tbantSharePicture(picPath, picWidth, picHeight);
	}

	/**
	 * Returns the module's list object directly; this class makes no copy.
	 */
	public final ArrayList<CAntThumbnail> AntGetDocList() {
		return mConfModule.tbantGetDocList();
	}

	/**
	 * Page list for one document, addressed by the same index and type pair as the other page
	 * lookups.
	 */
	public final ArrayList<CAntThumbnail> AntGetPageList(int nDocIndex, int nDocType) {
		return mConfModule.tbantGetPageList(nDocIndex, nDocType);
	}
}
