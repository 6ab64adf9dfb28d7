/*
 * Declares a JNI binding in which every member of TBConfModule is a native instance method with no
 * Java body. The methods cover conference control and queries, user lookup, mobile media send,
 * shared-document annotation, and media-engine capture and playback. Each call passes straight
 * into native code, and results come back as primitives, strings or the imported struct types. The
 * native library must be loaded in the process before the first call, or the JVM throws
 * UnsatisfiedLinkError at that call.
 */
package com.tb.conf.api;

import android.view.Surface;

import com.tb.conf.api.struct.CTBUserEx;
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
import com.tb.conf.api.struct.video.TBConfPrimaryVideoInfo;

import java.util.ArrayList;

/**
 * The class is not final, so it can be subclassed. Natives not marked final, such as
 * tbSetConfSink, tbconfSendModifyMyPermission and the Media methods, can be overridden, and an
 * override runs instead of the native code.
 */
public class TBConfModule {

	/**
	 * The parameter is typed Object, so the compiler accepts any reference here; any check on the
	 * sink's real type can only happen at run time.
	 */
	public native void tbSetConfSink(Object obj);

	// conf core:
	public final native int tbconfInit(String strConfSDKConfigFilePath);

	/**
	 * This is an overload of a native method. Under JNI name lookup, an overloaded native links to
	 * a symbol that includes a mangled parameter signature, so changing, adding or reordering a
	 * parameter type breaks linking for that overload. The short uid is signed 16-bit: passing
	 * (short) 40000 gives -25536 on the Java side.
	 */
	public final native int tbconfInit(boolean bIsSendInit, String conferenceAddr, int port, String appHost,
			int appPort, short uid, String userPwd, String cookie);

	public final native int tbconfTerm();

	/**
	 * The byte mode is signed, with a range of -128 to 127; casting a code of 200 to byte yields
	 * -56. The short linkPort follows the same rule, so a port above 32767 appears negative in
	 * Java.
	 */
	public final native int tbconfJoin(boolean bAudioMode, boolean bSyn, String uname, short linkPort, int linkMode,
			int linkTimeout, byte mode, String ownRegisterID, String serialno);

	public final native int tbconfJoin(short uservid, String pass, int type);

	public final native int tbconfLeave(boolean bAnt);

	public final native int tbconfRegister();

	public final native int tbconfSetHost(short uservid);

	public final native int tbconfTakeBackHost();

	public final native int tbconfSetPresenter(short uservid);

	public final native int tbconfTakeBackPresenter();

	public final native int tbconfSendCallRollResponse();

	public final native int tbconfSendStartCallRoll(int timeout);

	public final native int tbconfSendStopCallRoll();

	/**
	 * This overload sends three int values and a String to the user given by destuid. The overload
	 * below sends a raw byte buffer instead.
	 */
	public final native int tbconfSendMsgToPeer(int type, short destuid, int param1, int param2, int param3,
			String param4);

	/**
	 * The size is passed separately from buff, and nothing on the Java side ties it to
	 * buff.length, so the caller must keep size within the array's length.
	 */
	public final native int tbconfSendMsgToPeer(short nDestUid, byte[] buff, int size);

	public final native int tbconfReqVideo(int channelID);

	public final native int tbconfReqAudio();

	public final native int tbconfEnabledVideo(int channelID);

	public final native int tbconfForceEnabledVideo(int channelID);

	public final native int tbconfStopVideo(int channelID);

	public final native int tbconfStopAllVideo();

	public final native int tbconfEnabledAudio();

	public final native int tbconfForceEnabledAudio();

	public final native int tbconfStopAudio();

	public final native int tbconfStartUseVoipAudioMode(boolean bUseEchoCancellation);

	public final native int tbconfStopUseVoipAudioMode();

	public final native int tbconfAcceptRemoteVideo(short uid, int channelID);

	public final native int tbconfRejectRemoteVideo(short uid, int channelID);

	public final native int tbconfAcceptRemoteAudio();

	public final native int tbconfRejectRemoteAudio();

	public final native int tbconfHandsUp();

	public final native int tbconfHandsDown();

	public final native int tbconfChangeHost(short guestUid, boolean with);

	public final native int tbconfDegradeBystander();

	public final native int tbconfUpgradeInterInteractive();

	public final native int tbconfEnableDualStream(int confId);

	public final native int tbconfStopDualStream(int confId);

	public final native int tbconfGetRequestInteractStatus();

	// modify
	public final native int tbconfSendModifyMtgStatus(int nStatus);

	public native int tbconfSendModifyMyPermission(int mask, int nMyPermission);

	public final native int tbconfSendModifyCallRollTime(int nTime);

	/**
	 * The user id is an int here, while most uid parameters in this class are short. Widening a
	 * short sign-extends it, so a uid held as (short) 40000 arrives as -25536, not 40000, unless
	 * the caller masks it with & 0xFFFF first.
	 */
	public final native int tbconfSendModifyGlobalPermission(int nUserId, int nMask, boolean bValue);

	public final native int tbconfSendModifyGlobalControl(int nUserId, int nVal);

	public final native int tbconfSendModifyRequestInteractStatus(int nStatus);

	public final native int tbconfSendModifyGlobalPresenterPermission(int nUserId, int nPermission);

	public final native int tbconfSendModifyConfSynchro(boolean bSynchro);

	/**
	 * The argument is a TBConfPrimaryVideoInfo object, the same type that
	 * tbconfGetConfPrimaryVideoInfo returns.
	 */
	public final native int tbconfSendModifyConfVideoPrimaryInfo(TBConfPrimaryVideoInfo nPrimaryVideoInfo);

	public final native boolean tbconfHasHardwareConf();

	public final native void tbconfSetPrimaryVideoChannelID(int channelID);

	public final native int tbconfGetDownRate();

	public final native int tbconfGetUpRate();

	public final native String tbconfGetOwnSequeenceId();

	public final native String tbconfGetOwnName();

	public final native String tbconfGetOwnRegisterName();

	public final native int tbconfGetOwnStatus();

	public final native int tbconfGetOwnPermission();

	public final native int tbconfGetOwnRegisterUserId();

	/**
	 * The host uid comes back as a signed short, matching the short uid parameters of
	 * tbconfIsHostUid and tbconfSetHost.
	 */
	public final native short tbconfGetHostUid();

	public final native short tbconfGetPresenterUid();

	public final native boolean tbconfIsHostUid(short uid);

	public final native boolean tbconfIsPresenterUid(short uid);

	public final native boolean tbconfIsMyselfUid(short uid);

	public final native boolean tbconfGetSynchr();

	public final native TBSyncInfo tbconfGetSyncInfo();

	public native void tbconfSetSelfRegisterName(String selfRegisterName);

	public final native String tbconfGetSiteKey();

	public final native String tbconfGetConfKey();

	public final native int tbconfGetSiteID();

	public final native int tbconfGetConfID();

	public final native String tbconfGetBindCode();

	public final native String tbconfGetSrvIp();

	public final native CTBUserEx tbconfGetUserByUid(short uid);

	public native void tbconfSetSelfUserInfoUName(String uname);

	public final native short tbconfGetRecorderUid();

	public final native int tbconfGetUserSortWeight(CTBUserEx userex);

	public final native CTBUserEx tbconfFindBindUserByPstn(String pstn);

	public final native int tbconfGetPstnChannelsCount();

	public final native String tbconfGetSiteName();

	public final native String tbconfGetMeetingTopic();

	public final native String tbconfGetMeetingStartTime();

	public final native int tbconfGetInteractiveUsersCount();

	public final native CTBUserEx tbconfGetUserByIndex(int nIndex);

	public final native CTBUserEx tbconfGetUserByName(String userName);

	public final native CTBUserEx tbconfGetSelfUserInfo();

	public final native int tbconfGetUsersCount();

	public final native TBConfPrimaryVideoInfo tbconfGetConfPrimaryVideoInfo();

	public final native boolean tbconfIsSelfHost();

	public final native boolean tbconfIsConferenceCreator();

	public final native boolean tbconfIsSelfPresenter();

	public final native short tbconfGetOwnUid();

	public final native int tbconfGetMtgStatus();

	public final native CTBUserEx tbconfGetPstnUserByPstnUid(short uid);

	public final native GlobalOption tbconfGetGlobalOption();

	public final native CTBUserEx tbconfGetUserBySeqID(String seqId);

	public final native boolean tbconfIsMyselfSeqID(String seqId);

	public final native int tbconfGetLocalVideoChannelEnabledCount();

	public final native int tbconfGetCurrentVideoChannelsCount();

	public final native int tbconfGetCurrentVideoChannelsEnabledCount();

	public final native int tbconfGetCurrentAudioChannelsEnabledCount();

	public final native int tbconfGetMobileClientCount();

	/**
	 * Two ScreenProperty objects are passed in order, local then remote. Swapping the arguments
	 * still compiles, because both have the same type.
	 */
	public final native int tbconfSendVideoSynchr(ScreenProperty local, ScreenProperty remote);

	public final native int tbconfRequestServerRecord();

	public final native int tbconfRejoin();

	public final native int tbconfMobileInit();

	public final native int tbconfMobileTerminate();

	public native void MobileSendVideoData(CPackHeader pHeader, byte[] data, int size);

	public native void MobileSendAudioData(byte[] data, int size);

	public final native int MobileGetVideoCollectionItemCount();

	public native CVideoCollectionInfo MobileGetVideoCollectionItemInfoByIndex(int nIndex);

	public native void MobileSubsAudioCodecType(int nCodecType);

	public native void tbconfSetGodMode(boolean bGod);

	public native void tbconfSetFollowConference(boolean bFollow);

	public native void tbconfHeartbeat();

	public native void tbconfHeartbeatForAudio();

	public final native boolean tbconfGetFollowConference();

	public native void MobileSubscribeUserVideo(short uid, int channelID);

	public native void MobileSubscribeMosaicVideo();

	public native void MobileSetMosaicVideoBitrate(int bitrate);

	public native void tbconfSetHostVideoPollingStatus(boolean bHost);

	public final native boolean tbconfGetHostVideoPollingStatus();

	public final native String tbconfGetWebserviceUrl();

	public final native String tbconfGetSitePwd();

	public final native String tbconfGetConfPwd();

	public final native int tbconfCleanData();

	public final native int tbconfSetSyncInfo(TBSyncInfo syncinfo);

	/**
	 * The uid is an int here and in tbconfNeedResort_PermissionChg, unlike the short uids
	 * elsewhere, so the sign-extension rule from tbconfSendModifyGlobalPermission applies.
	 */
	public final native boolean tbconfNeedResort_StatusChg(int uid);

	public final native boolean tbconfNeedResort_PermissionChg(int uid);

	/**
	 * Each compare method takes two CTBUserEx objects, user2 first and then user1, and returns an
	 * int. Keep that argument order when wrapping these methods.
	 */
	public final native int tbconfUsersCompareByUsername(CTBUserEx user2, CTBUserEx user1);

	public final native int tbconfUsersCompareByWeight(CTBUserEx user2, CTBUserEx user1);

	public final native int tbconfUsersCompareByAudioDevice(CTBUserEx user2, CTBUserEx user1);

	public final native int tbconfUsersCompareByVideoDevice(CTBUserEx user2, CTBUserEx user1);

	public final native int tbconfSetHostVideoSubscribeStatus(boolean bRemote);

	public final native boolean tbconfGetHostVideoSubscribeStatus();

	// Dualstream
	public final native boolean tbconfCanUseDualstream();

	///////// BEGIN mobile share data API /////////
	public final native int tbantGetStrokeCount(int nPageId, int nDocId, int nDocType);

	/**
	 * This is the id-based form, addressing a stroke by page, document and document type. The
	 * overload taking a long page handle reaches stroke info through a handle instead.
	 */
	public final native CTBAntObjText tbantGetStrokeInfo(int nPageId, int nDocId, int nDocType, int nStrokeIndex);

	public final native int tbantAddStroke(CTBAntObj pStroke);

	public final native int tbantDelStrokeArrow();

	public native int tbantSetLocalTempDirPath(String path);

	public final native int tbantInit(boolean bIsSendInit, int port, short uid, String path);

	public final native TBSyncInfo tbantGetMySyncInfo();

	public final native boolean tbantGetAsAntStatus();

	public final native int tbantSetCurShow(int nDocID, int nDocType, int nPageID, byte nStepID);

	public final native int tbantTerm();

	public final native CAntPageInfo tbantGetPageInfoByIdx(int nDocID, int nDocType, int nPageIdx);

	public final native CAntPageInfo tbantGetPageInfoByHandle(long nPageHandle);

	public final native CAntDocInfo tbantGetDocInfoByIdx(int nDocIdx);

	public final native int tbantGetDocCount();

	public final native int tbantGetPageCount(int nDocID, int nDocType);

	public final native int tbantGetCurShowPageIndex();

	/**
	 * This handle overload and the other long-handle overloads take a long, the same type that
	 * tbantGetPageHandleByIdx and tbantGetPageHandleByPageId return. It must stay long, not int,
	 * because the JNI signature differs between the two types.
	 */
	public final native int tbantGetStrokeCount(long nPageHandle);

	public final native CTBAntObjText tbantGetStrokeInfo(long nPageHandle, int nStrokeIndex);

	public final native long tbantGetPageHandleByIdx(int nDocID, int nDocType, int nPageIdx);

	public final native long tbantGetPageHandleByPageId(int nDocID, int nDocType, int nPageID);

	public final native int tbantGetPageBgPicCount(int nPageId, int nDocId, int nDocType);

	public final native int tbantGetPageBgPicCount(long nPageHandle);

	public final native String tbantGetPageBgPicByIdx(int nPageId, int nDocId, int nDocType, int nIdx);

	public final native String tbantGetPageBgPicByIdx(long nPageHandle, int nIdx);

	/**
	 * The byte nStepId is signed, so step values above 127 must be cast and appear negative in
	 * Java.
	 */
	public final native String tbantGetPageBgPicByStepId(int nPageId, int nDocId, int nDocType, byte nStepId);

	public final native String tbantGetPageBgPicByStepId(long nPageHandle, byte nStepId);

	public final native int tbantGetPageWBBgPicCount(long nPageHandle);

	public final native CAntWBBgPicInfo tbantGetPageWBBgPicByIdx(long nPageHandle, int nIdx);

	/**
	 * Generic type arguments are erased at run time, so the JNI boundary cannot check the element
	 * type of the returned ArrayList. A wrong element type would only show up as a
	 * ClassCastException when an element is read as CAntThumbnail.
	 */
	public final native ArrayList<CAntThumbnail> tbantGetPageList(int nPageId, int nDocId);

	public final native ArrayList<CAntThumbnail> tbantGetDocList();

	public final native int tbantSharePicture(String path, int nCurDocId, int nCurPageId);

	public final native int tbantAddWhiteboardPage();

	public final native int tbantDelWhiteboardPage(int nCurPageId);

	public final native int tbantAddPic(String szPicName, int nCurPageId, int nCurDocId, int nType, int nOffset);

	public final native int tbantPagePrevious(boolean bSync);

	public final native int tbantPageNext(boolean bSync);

	public final native int tbantPlayAntASVideo();

	public final native int tbantStopPlayAntASVideo();

	///////// END mobile share data API /////////
	public final native boolean tbconfGetConfSynchr();

	public native int tbconfSetMicDevice(boolean enable);

	public native int tbconfSetSpeakerDevice(boolean enable);

	/**
	 * The byte _videoModType is signed, and _channelID is an int, matching the channelID
	 * parameters of the video request methods.
	 */
	public native int tbconfSetVideoDevice(boolean _bcapture, int _channelID, byte _videoModType);

	// meida engine begin
	public native boolean MediaConfigureVideoSource(boolean bEnable, int nFPS, int nWidth, int nHeight);

	/**
	 * MediaCaptureVideo and MediaUpdateEncodeParam declare the same parameter list in the same
	 * order. A call meant for one compiles against the other, so the method name alone selects the
	 * behaviour.
	 */
	public native boolean MediaCaptureVideo(int channel, int format, int frame_rate, int width, int height,
			int nCodeType, int nbitrate);

	public native boolean MediaUpdateEncodeParam(int channel, int format, int frame_rate, int width, int height,
			int nCodeType, int nbitrate);

	/**
	 * bytesPerSample and latencyMs are plain ints with no Java-side range check; any limits on
	 * them are enforced only in native code, if at all.
	 */
	public native boolean MediaCaptureAudio(int sampleRate, int channel, int bytesPerSample, int latencyMs);

	public native boolean MediaStopCaptrueVideo(int channel);

	public native boolean MediaStopCaptrueAudio();

	/**
	 * MediaCreateUdp and MediaDestroyUdp take the same (short bindUid, int videoport) pair. Both
	 * return an int.
	 */
	public native int MediaCreateUdp(short bindUid, int videoport);

	public native int MediaDestroyUdp(short bindUid, int videoport);

	public native int MediaUpdateRenderWindow(short uid, int channelid, int windowId);

	/**
	 * The bMirror flag and the size and rate values are passed per call. Java checks nothing about
	 * nWidth, nHeight or nFPS being positive.
	 */
	public native int MediaStartPlayVideo(short uid, int channelid, int nMode, int nWidth, int nHeight, int nFPS,
			boolean bMirror);

	public native boolean MediaPlayAudio(short uid);

	public native int MediaStopPlayVideo(short bindUid, int channelid);

	public native int MediaStopPlayAudio(short uid);

	/**
	 * datasize is separate from data.length, and nothing in Java checks that it fits within the
	 * array.
	 */
	public native void MediaInputCaptureVideoData(byte[] data, int datasize);

	/**
	 * Each native-window method takes an android.view.Surface together with a channel id. The
	 * create, update and destroy calls share that signature, so the caller supplies the matching
	 * surface and channel for each.
	 */
	public native boolean MediaCreateNativeWindow(Surface surface, int nChannelId);

	public native boolean MediaUpdateNativeWindow(Surface surface, int nChannelId);

	public native boolean MediaDestroyNativeWindow(Surface surface, int nChannelId);

	/**
	 * The type selector is a plain int, and the enable flag turns the chosen processing on or off.
	 * Any type values the native side does not accept can only be detected through the boolean
	 * result.
	 */
	public native boolean MediaSetAudioProcessStatus(int type, boolean enable);

	// meida engine end
}
