/*
 * Declares the callbacks through which conference events reach a listener: the local user's own
 * status, permissions, name and media; other users joining, leaving and changing; host and
 * presenter handovers; raw message and chat payloads; Ant documents, pages, strokes and background
 * pictures; and mobile media audio and video notices. The section comments group the methods by
 * the module that sends them. Every method returns a boolean, and an implementer must supply all
 * of them, since the interface declares no default methods.
 */
package com.tb.conf.api;

import com.tb.conf.api.struct.CTBUserEx;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntBgPicInfo;
import com.tb.conf.api.struct.ant.CAntWBBgPicInfo;
import com.tb.conf.api.struct.ant.CTBAntObj;
import com.tb.conf.api.struct.ant.CTBAntObjText;
import com.tb.conf.api.struct.video.ScreenProperty;
import com.tb.conf.api.struct.video.TBConfPrimaryVideoInfo;

/**
 * Method names mix prefixes such as TbConfSink_, TbAntSink_, TbConfMobileMediaEv_ and none, so a
 * prefix alone does not show which section a method belongs to.
 */
public interface ITBConfModuleListener {

	// 我的状态变更通知
	boolean TbConfSink_OnMyStatusChanged(int status, int description);

	// 我的权限变更通知
	boolean TbConfSink_OnMyPermissionChanged(int newPermission, int oldPermission);

	// 我的显示名称变更通知
	boolean TbConfSink_OnMyDisplayNameChanged(String displayName);

	// 被主持人踢出会议通知
	boolean TbConfSink_OnMyKickoutByHost();

	// 以下是CTBConfModule模块的通知
	// 其他用户加入通知
	boolean TbConfSink_OnUserJoined(CTBUserEx userInfo);

	// 其他用户离开通知
	boolean TbConfSink_OnUserLeft(CTBUserEx userInfo, boolean active);

	// 用户昵称变更通知
	boolean OnUserNicknameChanged(CTBUserEx userInfo);

	// 用户状态改变的回调方法
	boolean OnUserStatusChanged(CTBUserEx userInfo, int oldStatus);

	// 权限改变的回调方法
	boolean OnUserPermissionChanged(CTBUserEx userInfo, int oldPresent);

	// 组权值改变的回调方法
	boolean OnUserWeightChanged(CTBUserEx userInfo, byte oldWeightGroup);

	// 用户客户端类型改变的回调方法
	boolean OnUserClientTypeChanged(CTBUserEx userInfo, short oldClientType);

	// 路由信息同步通知
	boolean TbConfSink_OnSyncInfoChanged(TBSyncInfo syncInfo);

	// 加入会议通知
	boolean TbConfSink_OnMeetingJoined(int hostId, boolean hasHost, int status);

	boolean TbConfSink_OnMeetingLeft(int statusCode, boolean startVideo);

	boolean TbConfSink_OnMeetingRecordAudioPort(int port);

	/**
	 * Takes the old host first and the new host second, the reverse of TbConfSink_OnRecvModifyHost
	 * below; both are shorts, so swapped arguments in an implementation would compile without
	 * warning.
	 */
	boolean OnBeforeModifyHost(short oldHost, short newHost);

	boolean TbConfSink_OnRecvModifyHost(short newHost, short oldHost);

	// 主持人举手通知
	boolean TbConfSink_OnRecvHostHandclap();

	// 演讲者变更通知
	boolean OnBeforeModifyPresenter(short oldPresenter, short newPresenter);

	/**
	 * Like the host pair, this takes the new presenter first and the old one second, while
	 * OnBeforeModifyPresenter takes them the other way round.
	 */
	boolean TbConfSink_OnRecvModifyPresenter(short newPresenter, short oldPresenter);

	// 全局权值设置通知
	boolean OnRecvModifyGlobalRoleWeight();

	boolean OnRecvModifyGlobalControl(int controlSet, int controlReset);

	/**
	 * Hands over the sync info and the audio and Ant activity flags in a single call, so an
	 * implementer sees all three together.
	 */
	boolean OnRecvModifyActiveModule(TBSyncInfo pSyncInfo, boolean activeAudio, boolean activeAnt);

	boolean TbConfSink_OnRecvModifyGlobalPermission(int newReceiver, int oldReceiver);

	/**
	 * The payload comes as a byte array plus a separate short size; as a short, dataSize can
	 * express at most 32767, and nothing here ties it to data.length.
	 */
	boolean TbConfSink_OnRecvMsgData(byte[] data, short dataSize);

	/**
	 * Has the same shape as TbConfSink_OnRecvMsgData: a byte array with its short size passed
	 * separately.
	 */
	boolean TbConfSink_OnRecvChatData(byte[] data, short dataSize);

	boolean TbConfSink_OnRecvDbQueryResult(int resultCode, String description);

	boolean TbConfSink_OnRecvServerTimeOut(int timerId);

	/////////////////////////////////////////////////////////////////////////////////////////
	// 以下是CTBWorkgroupModule模块的回调函数
	/////////////////////////////////////////////////////////////////////////////////////////

	boolean OnRecvConfSynchrChanged();

	boolean OnRecvVSubscribeStart();

	boolean OnRecvVSubscribeStop();

	/////////////////////////////////////////////////////////////////////////////////////////
	// 以下是CTBConfMediaModule模块的回调函数
	/////////////////////////////////////////////////////////////////////////////////////////

	boolean TbConfSink_OnMyVideoReqRejectByHost(byte videoType, int videoId, int reason);

	/**
	 * Unlike the video rejection above, this carries only the reason, with no media type or id.
	 */
	boolean TbConfSink_OnMyAudioReqRejectByHost(int reason);

	boolean OnMyAudioEnabled();

	boolean OnMyAudioDisabled();

	boolean OnMyVideoEnabled(byte videoType, int videoId);

	boolean OnMyVideoDisabled(byte videoType, int videoId);

	/**
	 * Passes both the old and the new status, so an implementer can react to the transition and
	 * not only to the final value.
	 */
	boolean OnMyVideoStatusChanged(byte videoType, int videoId, int oldStatus, int newStatus);

	boolean OnMyVideoHostSubscribe(int videoId);

	boolean OnMyVideoHostUnsubscribe(int videoId);

	boolean OnMyVideoDeviceInsert(byte videoType, int videoId);

	boolean OnMyVideoDeviceRemove(byte videoType, int videoId);

	boolean OnUserAudioEnabled(CTBUserEx userInfo);

	/**
	 * The previous state arrives as a boolean here, while OnUserStatusChanged passes its old value
	 * as an int.
	 */
	boolean OnUserAudioDisabled(CTBUserEx userInfo, boolean oldStatus);

	boolean OnUserAudioDeviceRemove(CTBUserEx userInfo);

	boolean OnUserAudioDeviceInsert(CTBUserEx userInfo);

	boolean OnUserVideoEnabled(CTBUserEx userInfo, byte videoType, int videoId);

	boolean OnUserVideoDisabled(CTBUserEx userInfo, byte videoType, int videoId, boolean oldStatus);

	/**
	 * videoType is an int here and in the accept and reject callbacks below, while the enable,
	 * disable, subscribe and device callbacks pass it as a byte.
	 */
	boolean OnUserVideoNameChanged(CTBUserEx userInfo, int videoType);

	boolean OnUserVideoHostSubscribe(CTBUserEx userInfo, byte videoType, int videoId);

	boolean OnUserVideoHostUnsubscribe(CTBUserEx userInfo, byte videoType, int videoId);

	boolean OnUserVideoDeviceRemove(CTBUserEx userInfo, byte videoType, int videoId);

	boolean OnUserVideoDeviceInsert(CTBUserEx userInfo, byte videoType, int videoId);

	boolean OnMyPrimaryVideoChanged();

	boolean OnUserPrimaryVideoChanged(CTBUserEx userInfo);

	boolean OnMyWeightChanged(int weightGroup, int oldWeightGroup);

	boolean OnMyFollowStatusChanged(boolean newFollowStatus, boolean oldFollowStatus);

	/**
	 * Passes both the new and the previous primary video info, in that order.
	 */
	boolean OnRecvModifyConfPrimaryVideoInfo(TBConfPrimaryVideoInfo newPrimaryVideo,
			TBConfPrimaryVideoInfo oldPrimaryVideo);

	boolean OnMyMicDeviceRemove();

	boolean OnMyMicDeviceInsert();

	boolean OnMySpeakerDeviceInsert();

	boolean OnMySpeakerDeviceRemove();

	boolean OnUserVideoDataAcceptByMe(CTBUserEx userInfo, int videoType);

	boolean OnUserVideoDataRejectByMe(CTBUserEx userInfo, int videoType);

	// 远端音频取流
	boolean OnRemoteAudioDataAcceptByMe();

	// 远端音频不取流
	boolean OnRemoteAudioDataRejectByMe();

	// 询问是否将网络语音切换为电话语音
	boolean OnQuerySwitchVoipToPstn();

	// 绑定电话用户发生变化
	boolean OnBindPstnStatusChanged(CTBUserEx pstnUser, CTBUserEx userInfo, boolean isBindUser);

	// 在线视音频同步
	boolean OnRecVideoSynchr(ScreenProperty pScreenProperty);

	/////////////////////////////////////////////////////////////////////////////////////////
	// 以下是CTBAntModuleSink模块的回调函数
	/////////////////////////////////////////////////////////////////////////////////////////

	boolean TbAntSink_OnAntDocAdd(int docId, int isFromClipboard);

	boolean TbAntSink_OnAntDocDel(int docId, int reason);

	boolean TbAntSink_OnAntPageAdd(int docId, int pageId, int pageNo);

	boolean TbAntSink_OnAntPageDel(int docId, int pageId, int pageNo);

	boolean TbAntSink_OnAntPageClearscreen(int docId, int pageId, int pageNo);

	/**
	 * Unlike TbAntSink_OnAntBgPicDel, the add callback also carries a path string next to the
	 * picture info.
	 */
	boolean TbAntSink_OnAntBgPicAdd(CAntBgPicInfo pBgPicInfo, String wstrPicPath);

	boolean TbAntSink_OnAntBgPicDel(CAntBgPicInfo pBgPicInfo);

	/**
	 * Add receives a CTBAntObjText, whereas the delete and modify callbacks below receive a
	 * CTBAntObj.
	 */
	boolean TbAntSink_OnAntStrokeAdd(int docId, int pageId, int strokeId, CTBAntObjText pAntObjText);

	boolean TbAntSink_OnAntStrokeDel(int docId, int pageId, int strokeId, CTBAntObj pAntObj);

	boolean TbAntSink_OnAntStrokeModify(int docId, int pageId, int strokeId, CTBAntObj pAntObj);

	/**
	 * Reports the current page's id and number together with a docRate value in one call.
	 */
	boolean TbAntSink_OnDocInfoChanged_CurPage(int docId, int pageId, int pageNo, int docRate);

	boolean TbAntSink_OnAntWbBgPicAdd(CAntWBBgPicInfo pBgPicInfo);

	boolean TbAntSink_OnAntWbBgPicDel(CAntWBBgPicInfo pBgPicInfo);

	boolean TbAntSink_OnAntWbBgPosModify(CAntWBBgPicInfo pBgPicInfo);

	boolean TbAntSink_OnAsAntStatusChanged(boolean active);

	// 会议音频混音数据的回调接口
	boolean TbConfMobileMediaEv_OnConfAudioDataRecv(byte audioDataPacketType, int dataSize);

	// 会议音频状态的变化
	boolean TbConfMobileMediaEv_OnConfAudioStatusChanged(boolean isActive);

	// 会议中首选主视频信息发生变化
	boolean TbConfMobileMediaEv_OnConfPrimaryVideoChanged(boolean isCurUserPreferred, short userType, int userId,
			String pcWsUserName);

	// 会议视频集合中的视频条目发生增加的通知
	boolean TbConfMobileMediaEv_OnConfVideoCollectionItemAdd(short videoItemType, int videoItemId, String pcWsUserName,
			int videoType, boolean isVideoActive);

	// 会议视频集合中的视频条目发生移除的通知
	boolean TbConfMobileMediaEv_OnConfVideoCollectionItemRemove(short videoItemType, int videoItemId,
			boolean isVideoActive);

	// 非首选主视频条目的视频数据回调接口
	boolean TbConfMobileMediaEv_OnConfPrimaryVideoDataRecv(boolean avIsSwitching);

	/**
	 * Of the three video play callbacks ending the interface, only the size change carries data,
	 * as separate width and height ints.
	 */
	boolean TbAntSink_OnAsAntStopPlayVideo();

	boolean TbAntSink_OnAsAntVideoDataSizeChange(int width, int height);

	boolean TbAntSink_OnAsAntStartPlayVideo();

}
