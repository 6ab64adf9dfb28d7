/*
 * Adapts the conference library's ITBConfModuleListener interface to a ConfSinkEvent callback.
 * Once setConfCallback has stored a target, most incoming events are passed unchanged to the
 * method of the same name on that target, and its boolean result goes back to the library. A
 * number of other events are answered with false here and never reach the callback. The stored
 * callback is the only state the methods share, and nothing checks it for null. So setConfCallback
 * must run before any forwarding event arrives, or that call throws NullPointerException.
 */
package com.dorraria.conf.sink;

import com.tb.conf.api.ITBConfModuleListener;
import com.tb.conf.api.struct.CTBUserEx;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntBgPicInfo;
import com.tb.conf.api.struct.ant.CAntWBBgPicInfo;
import com.tb.conf.api.struct.ant.CTBAntObj;
import com.tb.conf.api.struct.ant.CTBAntObjText;
import com.tb.conf.api.struct.video.ScreenProperty;
import com.tb.conf.api.struct.video.TBConfPrimaryVideoInfo;
import com.dorraria.conf.api.ConfSinkEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TBConfModuleListener implements ITBConfModuleListener {

	/**
	 * Target of every forwarded event. It starts as null and changes only through setConfCallback,
	 * so until then each forwarding method fails on dereference while the false-returning methods
	 * still answer.
	 */
	private ConfSinkEvent mconfSinkEvent = null;
	
	/**
	 * Per-instance logger used only by TbAntSink_OnAntDocAdd. Its output appears only when the
	 * logging backend enables debug for this class.
	 */
	private Logger LOG = LoggerFactory.getLogger(TBConfModuleListener.class); 	 
	/**
	 * Stores the callback without any check. A second call replaces the target, so later events go
	 * to whichever object was set last, and passing null returns the listener to its initial
	 * state.
	 */
	public void setConfCallback(ConfSinkEvent conf_callback) {
		this.mconfSinkEvent = conf_callback;
	}
	
	/**
	 * The result is whatever the callback returns for this port, and the port number is not
	 * validated here.
	 */
	@Override
	public boolean TbConfSink_OnMeetingRecordAudioPort(int port) {
		return mconfSinkEvent.TbConfSink_OnMeetingRecordAudioPort(port);
	}
	
	/**
	 * hostMode, bHost and error pass through unchanged, so the callback decides what any error
	 * code means.
	 */
	@Override
	public boolean TbConfSink_OnMeetingJoined(int hostMode, boolean bHost, int error) {
		return mconfSinkEvent.TbConfSink_OnMeetingJoined(hostMode, bHost, error);
	}
	
	@Override
	public boolean TbConfSink_OnMeetingLeft(int error, boolean bHost) {
		return mconfSinkEvent.TbConfSink_OnMeetingLeft(error, bHost);
	}
	
	/**
	 * The CTBUserEx reference received from the library is handed on as is, so the callback sees
	 * the same object rather than a copy.
	 */
	@Override
	public boolean TbConfSink_OnUserJoined(CTBUserEx pTbUserEx) {
		return mconfSinkEvent.TbConfSink_OnUserJoined(pTbUserEx);
	}
	
	/**
	 * bBreak is forwarded alongside the user without being inspected.
	 */
	@Override
	public boolean TbConfSink_OnUserLeft(CTBUserEx pTbUserEx, boolean bBreak) {
		return mconfSinkEvent.TbConfSink_OnUserLeft(pTbUserEx, bBreak); 
	}
	
	@Override
	public boolean TbConfSink_OnMyKickoutByHost() {
		return mconfSinkEvent.TbConfSink_OnMyKickoutByHost();
	}
	
	/**
	 * Answered locally with false, so the callback never hears of this change, unlike most
	 * neighbouring OnMy... events.
	 */
	@Override
	public boolean OnMyPrimaryVideoChanged() {
		return false;
	}
	
	@Override
	public boolean TbConfSink_OnMyAudioReqRejectByHost(int ilReason) {
		return mconfSinkEvent.TbConfSink_OnMyAudioReqRejectByHost(ilReason);
	}
	
	@Override
	public boolean TbConfSink_OnMyVideoReqRejectByHost(byte byVideoType,
			int iDevId, int ilReason) {
		return mconfSinkEvent.TbConfSink_OnMyVideoReqRejectByHost(byVideoType, iDevId, ilReason);
	}
	
	@Override
	public boolean OnMyAudioEnabled() {
		return mconfSinkEvent.OnMyAudioEnabled();
	}
	
	@Override
	public boolean OnMyAudioDisabled() {
		return mconfSinkEvent.OnMyAudioDisabled();
	}
	
	@Override
	public boolean OnMyVideoEnabled(byte byVideoType, int iDevId) {
		return mconfSinkEvent.OnMyVideoEnabled(byVideoType, iDevId);
	}
	
	@Override
	public boolean OnMyVideoDisabled(byte byVideoType, int iDevId) {
		return mconfSinkEvent.OnMyVideoDisabled(byVideoType, iDevId);
	}
	
	@Override
	public boolean OnMyMicDeviceInsert() {
		return mconfSinkEvent.OnMyMicDeviceInsert();
	}
	
	@Override
	public boolean OnMyMicDeviceRemove() {
		return mconfSinkEvent.OnMyMicDeviceRemove();
	}
	
	@Override
	public boolean OnMySpeakerDeviceInsert() {
		return mconfSinkEvent.OnMySpeakerDeviceInsert();
	}
	
	@Override
	public boolean OnMySpeakerDeviceRemove() {
		return mconfSinkEvent.OnMySpeakerDeviceRemove();
	}
	
	@Override
	public boolean OnMyVideoDeviceInsert(byte byVideoType, int iDevId) {
		return mconfSinkEvent.OnMyVideoDeviceInsert(byVideoType, iDevId);
	}
	
	@Override
	public boolean OnMyVideoDeviceRemove(byte byVideoType, int iDevId) {
		return mconfSinkEvent.OnMyVideoDeviceRemove(byVideoType, iDevId);
	}
	
	/**
	 * The new value comes first and the old one second. The same order is kept when forwarding
	 * here and in the status and permission variants below, so the callback sees (new, old).
	 */
	@Override
	public boolean OnMyWeightChanged(int lWeight, int lOldWeight) {
		return mconfSinkEvent.OnMyWeightChanged(lWeight, lOldWeight);
	}
	
	@Override
	public boolean TbConfSink_OnMyStatusChanged(int lStatus, int lOldStatus) {
		return mconfSinkEvent.TbConfSink_OnMyStatusChanged(lStatus, lOldStatus);	
	}
	
	@Override
	public boolean TbConfSink_OnMyPermissionChanged(int lPermission,
			int lOldPermission) {
		return mconfSinkEvent.TbConfSink_OnMyPermissionChanged(lPermission, lOldPermission); 
	}
	
	@Override
	public boolean OnMyVideoStatusChanged(byte byVideoType, int iDevId, int lVideoStatus,
			int lOldStatus) {
		return mconfSinkEvent.OnMyVideoStatusChanged(byVideoType, iDevId, lVideoStatus, lOldStatus);
	}
	
	@Override
	public boolean TbConfSink_OnMyDisplayNameChanged(String strDisplayName) {
		return mconfSinkEvent.TbConfSink_OnMyDisplayNameChanged(strDisplayName);
	}
	
	/**
	 * Host subscribe and unsubscribe of the local video are not forwarded. Returning false needs
	 * no callback, so both also work before setConfCallback.
	 */
	@Override
	public boolean OnMyVideoHostSubscribe(int iDevId) {
		return false;
	}
	
	@Override
	public boolean OnMyVideoHostUnsubscribe(int iDevId) {
		return false;
	}
	
	@Override
	public boolean TbConfSink_OnRecvHostHandclap() {
		return mconfSinkEvent.TbConfSink_OnRecvHostHandclap();
	}
	
	@Override
	public boolean OnUserWeightChanged(CTBUserEx pTbUserEx, byte byHidden) {
		return mconfSinkEvent.OnUserWeightChanged(pTbUserEx, byHidden);
	}
	
	@Override
	public boolean OnUserStatusChanged(CTBUserEx pTbUserEx, int lOld) {
		return mconfSinkEvent.OnUserStatusChanged(pTbUserEx, lOld);
	}
	
	@Override
	public boolean OnUserPermissionChanged(CTBUserEx pTbUserEx, int oldPermission) {
		return mconfSinkEvent.OnUserPermissionChanged(pTbUserEx, oldPermission);
	}
	
	@Override
	public boolean OnUserNicknameChanged(CTBUserEx pTbUserEx) {
		return mconfSinkEvent.OnUserNicknameChanged(pTbUserEx);
	}
	
	/**
	 * Client type changes are dropped, and wOld is ignored.
	 */
	@Override
	public boolean OnUserClientTypeChanged(CTBUserEx pTbUserEx, short wOld) {
		return false;
	}
	
	@Override
	public boolean OnUserVideoNameChanged(CTBUserEx pTbUserEx, int byPrevVn) {
		return mconfSinkEvent.OnUserVideoNameChanged(pTbUserEx, byPrevVn);
	}
	
	@Override
	public boolean OnUserPrimaryVideoChanged(CTBUserEx pTbUserEx) {
		return false;
	}
	
	@Override
	public boolean OnUserAudioEnabled(CTBUserEx pTbUserEx) {
		return mconfSinkEvent.OnUserAudioEnabled(pTbUserEx);
	}
	
	/**
	 * The bImmoral flag is passed through unchanged with the user, as it is for the video variant
	 * below.
	 */
	@Override
	public boolean OnUserAudioDisabled(CTBUserEx pTbUserEx, boolean bImmoral) {
		return mconfSinkEvent.OnUserAudioDisabled(pTbUserEx, bImmoral);
	}
	
	@Override
	public boolean OnUserVideoEnabled(CTBUserEx pTbUserEx, byte byVideoType,
			int iDevId) {
		return mconfSinkEvent.OnUserVideoEnabled(pTbUserEx, byVideoType, iDevId);
	}
	
	@Override
	public boolean OnUserVideoDisabled(CTBUserEx pTbUserEx, byte byVideoType,
			int iDevId, boolean bImmoral) {
		return mconfSinkEvent.OnUserVideoDisabled(pTbUserEx, byVideoType, iDevId, bImmoral);
	}

	@Override
	public boolean OnUserAudioDeviceInsert(CTBUserEx pTbUserEx) {
		return mconfSinkEvent.OnUserAudioDeviceInsert(pTbUserEx);
	}
	
	@Override
	public boolean OnUserAudioDeviceRemove(CTBUserEx pTbUserEx) {
		return mconfSinkEvent.OnUserAudioDeviceRemove(pTbUserEx);
	}
	
	@Override
	public boolean OnUserVideoDeviceInsert(CTBUserEx pTbUserEx, byte byVideoType,
			int iDevId) {
		return mconfSinkEvent.OnUserVideoDeviceInsert(pTbUserEx, byVideoType, iDevId);
	}
	
	@Override
	public boolean OnUserVideoDeviceRemove(CTBUserEx pTbUserEx, byte byVideoType,
			int iDevId) {
		return mconfSinkEvent.OnUserVideoDeviceRemove(pTbUserEx, byVideoType, iDevId);
	}
	
	/**
	 * This method and the following accept/reject, host-subscribe and PSTN binding handlers return
	 * false without touching mconfSinkEvent.
	 */
	@Override
	public boolean OnUserVideoDataAcceptByMe(CTBUserEx pTbUserEx, int iDevId) {
		return false;
	}
	
	@Override
	public boolean OnUserVideoDataRejectByMe(CTBUserEx pTbUserEx, int iDevId) {
		return false;
	}
	
	@Override
	public boolean OnRemoteAudioDataAcceptByMe() {
		return false;
	}
	@Override
	public boolean OnRemoteAudioDataRejectByMe() {
		return false;
	}
	@Override
	public boolean OnUserVideoHostSubscribe(CTBUserEx pTbUserEx, byte byVideoType,
			int iDevId) {
		return false;
	}
	@Override
	public boolean OnUserVideoHostUnsubscribe(CTBUserEx pTbUserEx,
			byte byVideoType, int iDevId) {
		return false;
	}
	
	@Override
	public boolean OnBindPstnStatusChanged(CTBUserEx pTbPSTNUserEx,
			CTBUserEx pTbHostUserEx, boolean bBind) {
		return false;
	}
	/**
	 * The OnBefore... hooks return false for any ids. The later TbConfSink_OnRecvModifyHost and
	 * TbConfSink_OnRecvModifyPresenter are forwarded, so a host or presenter change reaches the
	 * callback only through those Recv variants.
	 */
	@Override
	public boolean OnBeforeModifyHost(short wId, short wNewHostId) {
		return false;
	}

	@Override
	public boolean OnBeforeModifyPresenter(short wId, short wNewPresenterId) {
		return false;
	}

	@Override
	public boolean TbConfSink_OnRecvModifyHost(short wId, short wNewHostId) {
		return mconfSinkEvent.TbConfSink_OnRecvModifyHost(wId, wNewHostId);
	}

	@Override
	public boolean TbConfSink_OnRecvModifyPresenter(short wId, short wNewPresenterId) {
		return mconfSinkEvent.TbConfSink_OnRecvModifyPresenter(wId, wNewPresenterId); 
	}

	/**
	 * Global permission, role weight, control and primary-video info changes are not forwarded,
	 * and both their old and new values are discarded.
	 */
	@Override
	public boolean TbConfSink_OnRecvModifyGlobalPermission(int lPriority, int lNewPriority) {
		return false;
	}

	@Override
	public boolean OnRecvModifyGlobalRoleWeight() {
		return false;
	}

	@Override
	public boolean OnRecvModifyGlobalControl(int lStatus, int lNewStatus) {
		return false;
	}

	@Override
	public boolean OnRecvModifyConfPrimaryVideoInfo(	TBConfPrimaryVideoInfo pOldTbConfPrimaryVideoInfo,
			                                           TBConfPrimaryVideoInfo pNewTbConfPrimaryVideoInfo) {
		return false;
	}

	@Override
	public boolean OnRecvVSubscribeStart() {
		return false;
	}

	@Override
	public boolean OnRecvVSubscribeStop() {
		return false;
	}

	
	/**
	 * Forwarded with no arguments. Synchronisation details reach the callback separately through
	 * TbConfSink_OnSyncInfoChanged.
	 */
	@Override
	public boolean OnRecvConfSynchrChanged() {
		return mconfSinkEvent.OnRecvConfSynchrChanged();
	}

	@Override
	public boolean OnMyFollowStatusChanged(boolean bFollow, boolean bOldFollow) {
		return false;
	}

	@Override
	public boolean OnRecvModifyActiveModule(TBSyncInfo pSynInfo, boolean bNew, boolean bOld) {
		return false;
	}

	/**
	 * The callback receives the same TBSyncInfo object the library passed in.
	 */
	@Override
	public boolean TbConfSink_OnSyncInfoChanged(TBSyncInfo pSyncInfo) {
		return mconfSinkEvent.TbConfSink_OnSyncInfoChanged(pSyncInfo);
	}

	@Override
	public boolean OnRecVideoSynchr(ScreenProperty pScreenProperty) {
		return false;
	}

	@Override
	public boolean OnQuerySwitchVoipToPstn() {
		return false;
	}

	/**
	 * Chat and message buffers are answered with false, and neither pData nor wLen is read.
	 */
	@Override
	public boolean TbConfSink_OnRecvChatData(byte[] pData, short wLen) { 
		return false;
	}

	@Override
	public boolean TbConfSink_OnRecvMsgData(byte[] pData, short wLen) {
		return false;
	}

	/**
	 * Database query results and server timeouts are also answered with false, so a timeout of any
	 * type is not reported to the callback.
	 */
	@Override
	public boolean TbConfSink_OnRecvDbQueryResult(int dataId, String queryContent) {
		return false;
	}

	@Override
	public boolean TbConfSink_OnRecvServerTimeOut(int type) {
		return false;
	}
	
	/**
	 * The mobile media events from here to the collection-item remove are forwarded again, with
	 * their arguments in the same order.
	 */
	@Override
	public boolean TbConfMobileMediaEv_OnConfAudioDataRecv(byte byStatus,
			int iTime) {
		return mconfSinkEvent.TbConfMobileMediaEv_OnConfAudioDataRecv(byStatus, iTime);
	}
	
	@Override
	public boolean TbConfMobileMediaEv_OnConfAudioStatusChanged(boolean bEnable) {
		return mconfSinkEvent.TbConfMobileMediaEv_OnConfAudioStatusChanged(bEnable);
	}

	@Override
	public boolean TbConfMobileMediaEv_OnConfPrimaryVideoDataRecv(
			boolean bEnable) {
		return mconfSinkEvent.TbConfMobileMediaEv_OnConfPrimaryVideoDataRecv(bEnable);
	}

	@Override
	public boolean TbConfMobileMediaEv_OnConfPrimaryVideoChanged(
			boolean bEnable, short wClientId, int iDevId, String strVideoName) {
		return mconfSinkEvent.TbConfMobileMediaEv_OnConfPrimaryVideoChanged(bEnable, wClientId, iDevId, strVideoName);
	}

	/**
	 * This event and the remove event below both carry wClientId and iDevId, which the callback
	 * receives unchanged. Only the add event also passes strVideoName and iPortrait.
	 */
	@Override
	public boolean TbConfMobileMediaEv_OnConfVideoCollectionItemAdd(
			short wClientId, int iDevId, String strVideoName, int iPortrait,
			boolean bEnable) {
		return mconfSinkEvent.TbConfMobileMediaEv_OnConfVideoCollectionItemAdd(
			  wClientId, iDevId, strVideoName, iPortrait, bEnable);
	}

	@Override
	public boolean TbConfMobileMediaEv_OnConfVideoCollectionItemRemove(
			short wClientId, int iDevId, boolean bEnable) {
		return mconfSinkEvent.TbConfMobileMediaEv_OnConfVideoCollectionItemRemove(
		wClientId, iDevId, bEnable);
	}

	/**
	 * This is the only method that logs. It writes module and docId at debug level before
	 * forwarding: module 2 and docId 7 give "TbAntSink_OnAntDocAdd,module,2,docId,7". The message
	 * string is concatenated before debug is called, even when debug output is disabled.
	 */
	@Override
	public boolean TbAntSink_OnAntDocAdd(int module, int docId) {
		LOG.debug("TbAntSink_OnAntDocAdd,module,"+ module + ",docId," + docId);
		return mconfSinkEvent.TbAntSink_OnAntDocAdd(module,docId);	
	}

	@Override
	public boolean TbAntSink_OnAntDocDel(int module, int docId) {
		return mconfSinkEvent.TbAntSink_OnAntDocDel(module,docId);	
	}

	@Override
	public boolean TbAntSink_OnAntPageAdd(int module, int docId, int page) {
		return mconfSinkEvent.TbAntSink_OnAntPageAdd(module,docId,page);	
	}

	@Override
	public boolean TbAntSink_OnAntPageDel(int module, int docId, int page) {
		return mconfSinkEvent.TbAntSink_OnAntPageDel(module,docId,page);	
	}

	@Override
	public boolean TbAntSink_OnAntPageClearscreen(int module, int docId,
			int page) {
		return mconfSinkEvent.TbAntSink_OnAntPageClearscreen(module,docId,page);
	}

	/**
	 * Stroke add hands over a CTBAntObjText, while modify and delete below hand over a CTBAntObj.
	 * Each is forwarded as received, with no conversion.
	 */
	@Override
	public boolean TbAntSink_OnAntStrokeAdd(int module, int docId, int page,
			CTBAntObjText pObjText) {
		return mconfSinkEvent.TbAntSink_OnAntStrokeAdd(module,docId,page,pObjText);	
	}

	@Override
	public boolean TbAntSink_OnAntStrokeModify(int module, int docId,
			int page, CTBAntObj pOldAntObj) {
		return mconfSinkEvent.TbAntSink_OnAntStrokeModify(module,docId,page,pOldAntObj);	
	}

	@Override
	public boolean TbAntSink_OnAntStrokeDel(int module, int docId, int page, CTBAntObj pAntObj) {
		return mconfSinkEvent.TbAntSink_OnAntStrokeDel(module,docId,page,pAntObj);	
	}

	/**
	 * bgPicPath travels with the picture info here, but the delete event below receives only the
	 * info object.
	 */
	@Override
	public boolean TbAntSink_OnAntBgPicAdd(CAntBgPicInfo pBgPicInfo, String bgPicPath) {
		return mconfSinkEvent.TbAntSink_OnAntBgPicAdd(pBgPicInfo, bgPicPath);
	}

	@Override
	public boolean TbAntSink_OnAntBgPicDel(CAntBgPicInfo pBgPicInfo) {
		return mconfSinkEvent.TbAntSink_OnAntBgPicDel(pBgPicInfo);	
	}

	/**
	 * Whiteboard background add, position change and delete each pass a CAntWBBgPicInfo straight
	 * through.
	 */
	@Override
	public boolean TbAntSink_OnAntWbBgPicAdd(CAntWBBgPicInfo pWBBgPicInfo) {
		return mconfSinkEvent.TbAntSink_OnAntWbBgPicAdd(pWBBgPicInfo);	
	}

	@Override
	public boolean TbAntSink_OnAntWbBgPosModify(CAntWBBgPicInfo pWBBgPicInfo) {
		return mconfSinkEvent.TbAntSink_OnAntWbBgPosModify(pWBBgPicInfo);	
	}

	@Override
	public boolean TbAntSink_OnAntWbBgPicDel(CAntWBBgPicInfo pWBBgPicInfo) {
		return mconfSinkEvent.TbAntSink_OnAntWbBgPicDel(pWBBgPicInfo);	
	}

	/**
	 * The TbAntSink_OnAs... group forwards an enable flag and start/stop events that carry no data
	 * of their own.
	 */
	@Override
	public boolean TbAntSink_OnAsAntStatusChanged(boolean bEnable) {
		return mconfSinkEvent.TbAntSink_OnAsAntStatusChanged(bEnable);	
	}

	@Override
	public boolean TbAntSink_OnAsAntStartPlayVideo() {
		return mconfSinkEvent.TbAntSink_OnAsAntStartPlayVideo();	
	}

	@Override
	public boolean TbAntSink_OnAsAntStopPlayVideo() {
		return mconfSinkEvent.TbAntSink_OnAsAntStopPlayVideo();	
	}

	/**
	 * width and height are passed as given, so zero or negative values are not filtered here.
	 */
	@Override
	public boolean TbAntSink_OnAsAntVideoDataSizeChange(int width, int height) {
		return mconfSinkEvent.TbAntSink_OnAsAntVideoDataSizeChange(width,height);		
	}

	/**
	 * module, docId, curPage and newPage keep their positions when forwarded, so the callback
	 * receives curPage before newPage.
	 */
	@Override
	public boolean TbAntSink_OnDocInfoChanged_CurPage(int module, int docId,
			int curPage, int newPage) {
		return mconfSinkEvent.TbAntSink_OnDocInfoChanged_CurPage(module,docId, curPage, newPage);	
	}
}
