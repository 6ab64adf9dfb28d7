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
 * Forwards each conference, media and whiteboard event to one listener and returns the listener's
 * answer. With no listener set, each method returns false, meaning not handled, so the event keeps
 * going up the object chain. OnMyPrimaryVideoChanged is the one exception. Methods marked final
 * cannot be overridden. The others can be overridden in a subclass to intercept an event before
 * the listener sees it.
 */
public class TBConfModuleSink {

	/**
	 * This is the only state. It holds at most one listener, and a later setConfSink replaces the
	 * earlier one rather than adding to it.
	 */
	private ITBConfModuleListener mlistenerConf = null;

	/**
	 * Passing null detaches the listener. From then on each forward returns its no-listener
	 * default instead of calling out.
	 */
	public void setConfSink(ITBConfModuleListener listener) {
		mlistenerConf = listener;
	}

	/**
	 * 会议录音/音频混合转发端口
	 * 
	 * @param conf_port 端口号
	 * @return 处理结果
	 */
	public boolean TbConfSink_OnMeetingRecordAudioPort(int conf_port) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnMeetingRecordAudioPort(conf_port) : false;
	}

	/**
	 * 会议加入
	 *
	 * @param error_code 错误码
	 * @param request_id 请求ID
	 * @param reconnect 是否网络中断重连加入
	 * @return 是否处理
	 *                   例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnMeetingJoined(int error_code, boolean reconnect, int request_id) {
		// Arguments go out in signature order, with reconnect before request_id, which is not the
		// order the parameters are listed above.
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnMeetingJoined(error_code, reconnect, request_id)
				: false;
	}

	/**
	 * 会议离开
	 *
	 * @param error_code 错误码
	 * @param reconnect 是否网络中断断开连接
	 * @return 是否处理
	 *                   例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnMeetingLeft(int error_code, boolean reconnect) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnMeetingLeft(error_code, reconnect) : false;
	}

	/**
	 * 会议用户加入
	 *
	 * @param user 用户
	 * @return 是否处理 例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnUserJoined(CTBUserEx user) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnUserJoined(user) : false;
	}

	/**
	 * 会议用户离开
	 *
	 * @param user 用户
	 * @param disconnect 是否网络中断断开 只对我有效
	 * @return 是否处理 例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnUserLeft(CTBUserEx user, boolean disconnect) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnUserLeft(user, disconnect) : false;
	}

	/**
	 * 会议召开者踢我出会议
	 *
	 * @return 是否处理
	 *         例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnMyKickoutByHost() {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnMyKickoutByHost() : false;
	}

	/**
	 * 会议中我的主视频改变事件
	 *
	 * @return 是否处理 例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyPrimaryVideoChanged() {
		// Unlike every other forward, a missing listener yields true here. The event is then
		// reported as handled and is not passed further up.
		return mlistenerConf != null ? mlistenerConf.OnMyPrimaryVideoChanged() : true;
	}

	/**
	 * 会议召开者拒绝我打开音频事件
	 *
	 * @param request_id 请求ID
	 * @return 是否处理 例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnMyAudioReqRejectByHost(int request_id) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnMyAudioReqRejectByHost(request_id) : false;
	}

	/**
	 * 会议召开者拒绝我打开视频事件
	 *
	 * @param video_id   视频ID
	 * @param video_type 视频类型
	 * @param request_id 请求ID
	 * @return 是否处理 例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnMyVideoReqRejectByHost(byte video_type, int video_id, int request_id) {
		// video_type comes before video_id, matching the listener signature and the other video
		// events.
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnMyVideoReqRejectByHost(video_type, video_id, request_id)
				: false;
	}

	/**
	 * 会议中我打开音频事件
	 *
	 * @return 是否处理 例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyAudioEnabled() {
		return mlistenerConf != null ? mlistenerConf.OnMyAudioEnabled() : false;
	}

	/**
	 * 会议中我关闭音频事件
	 *
	 * @return 是否处理
	 *         例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyAudioDisabled() {
		return mlistenerConf != null ? mlistenerConf.OnMyAudioDisabled() : false;
	}

	/**
	 * 会议中我打开视频事件
	 *
	 * @param video_id   视频ID
	 * @param video_type 视频类型
	 * @return 是否处理
	 *         例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyVideoEnabled(byte video_type, int video_id) {
		return mlistenerConf != null ? mlistenerConf.OnMyVideoEnabled(video_type, video_id) : false;
	}

	/**
	 * 会议中我关闭视频事件
	 *
	 * @param video_id   视频ID
	 * @param video_type 视频类型
	 * @return 是否处理
	 *         例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyVideoDisabled(byte video_type, int video_id) {
		return mlistenerConf != null ? mlistenerConf.OnMyVideoDisabled(video_type, video_id) : false;
	}

	/**
	 * 会议中麦克风增加
	 *
	 * @return 是否处理
	 *         例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyMicDeviceInsert() {
		return mlistenerConf != null ? mlistenerConf.OnMyMicDeviceInsert() : false;
	}

	/**
	 * 会议中麦克风移除
	 *
	 * @return 是否处理
	 *         例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyMicDeviceRemove() {
		return mlistenerConf != null ? mlistenerConf.OnMyMicDeviceRemove() : false;
	}

	/**
	 * 会议中扬声器增加
	 *
	 * @return 是否处理
	 *         例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMySpeakerDeviceInsert() {
		return mlistenerConf != null ? mlistenerConf.OnMySpeakerDeviceInsert() : false;
	}

	/**
	 * 会议中扬声器移除
	 *
	 * @return 是否处理
	 *         例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMySpeakerDeviceRemove() {
		return mlistenerConf != null ? mlistenerConf.OnMySpeakerDeviceRemove() : false;
	}

	/**
	 * 会议中视频增加
	 *
	 * @param video_id 视频ID
	 * @param type     视频类型
	 * @return 是否处理
	 *         例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyVideoDeviceInsert(byte type, int video_id) {
		return mlistenerConf != null ? mlistenerConf.OnMyVideoDeviceInsert(type, video_id) : false;
	}

	/**
	 * 会议中视频移除
	 *
	 * @param video_id 视频ID
	 * @param type     视频类型
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyVideoDeviceRemove(byte type, int video_id) {
		return mlistenerConf != null ? mlistenerConf.OnMyVideoDeviceRemove(type, video_id) : false;
	}

	/**
	 * 会议中我的用户权重改变事件
	 *
	 * @param old_value 原权重
	 * @param new_value 新权重
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyWeightChanged(int old_value, int new_value) {
		return mlistenerConf != null ? mlistenerConf.OnMyWeightChanged(old_value, new_value) : false;
	}

	/**
	 * 会议中我的用户状态改变事件
	 *
	 * @param old_value 原状态值
	 * @param new_value 新状态值
	 * @return 是否处理
	 */
	public final boolean TbConfSink_OnMyStatusChanged(int old_value, int new_value) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnMyStatusChanged(old_value, new_value) : false;
	}

	/**
	 * 会议中我的用户权限值改变事件
	 *
	 * @param old_value 原权限值
	 * @param new_value 新权限值
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnMyPermissionChanged(int old_value, int new_value) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnMyPermissionChanged(old_value, new_value) : false;
	}

	/**
	 * 会议中我的视频状态改变事件
	 *
	 * @param video_id 视频ID
	 * @param type     视频类型
	 * @param old_value 原状态值
	 * @param new_value 新状态值
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyVideoStatusChanged(byte type, int video_id, int old_value, int new_value) {
		// old_value and new_value are passed in that order. The sink does not compare them, so an
		// event with equal values still reaches the listener.
		return mlistenerConf != null ? mlistenerConf.OnMyVideoStatusChanged(type, video_id, old_value, new_value)
				: false;
	}
	
	/**
	 * 用户名称/别名变化
	 *
	 * @param displayName 显示名称
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnMyDisplayNameChanged(String displayName){
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnMyDisplayNameChanged(displayName) : false;
	}	

	/**
	 * 会议召开者申请订阅我的视频事件
	 *
	 * @param video_id 视频ID
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyVideoHostSubscribe(int video_id) {
		return mlistenerConf != null ? mlistenerConf.OnMyVideoHostSubscribe(video_id) : false;
	}

	/**
	 * 会议召开者取消订阅我的视频事件
	 *
	 * @param video_id 视频ID
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyVideoHostUnsubscribe(int video_id) {
		return mlistenerConf != null ? mlistenerConf.OnMyVideoHostUnsubscribe(video_id) : false;
	}

	/**
	 * 收到举手数据
	 *
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnRecvHostHandclap() {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnRecvHostHandclap() : false;
	}

	/**
	 * 用户权重改变事件
	 * @param user 用户
	 * @param new_value 新权重
	 * @return 是否处理
	 */
	public boolean OnUserWeightChanged(CTBUserEx user, byte new_value) {
		// new_value is a byte in this event, while the user status and permission events carry an
		// int.
		return mlistenerConf != null ? mlistenerConf.OnUserWeightChanged(user, new_value) : false;
	}

	/**
	 * 用户状态改变事件
	 * @param user 用户
	 * @param new_value 新状态值
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserStatusChanged(CTBUserEx user, int new_value) {
		return mlistenerConf != null ? mlistenerConf.OnUserStatusChanged(user, new_value) : false;
	}

	/**
	 * 用户权限值改变事件
	 * @param user 用户
	 * @param new_value 新权限值
	 * @return 是否处理
	 */
	public boolean OnUserPermissionChanged(CTBUserEx user, int new_value) {
		return mlistenerConf != null ? mlistenerConf.OnUserPermissionChanged(user, new_value) : false;
	}

	/**
	 * 用户昵称/别名改变
	 * @return 是否处理
	 */
	public boolean OnUserNicknameChanged(CTBUserEx user) {
		return mlistenerConf != null ? mlistenerConf.OnUserNicknameChanged(user) : false;
	}

	/**
	 * 用户客户端类型改变
	 * @param new_value 新的客户端类型值
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserClientTypeChanged(CTBUserEx user, short new_value) {
		// The client type arrives as a short and is handed on without conversion.
		return mlistenerConf != null ? mlistenerConf.OnUserClientTypeChanged(user, new_value) : false;
	}

	/**
	 * 用户视频ID/名称改变
	 * @param videoId 视频ID
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserVideoNameChanged(CTBUserEx user, int videoId) {
		return mlistenerConf != null ? mlistenerConf.OnUserVideoNameChanged(user, videoId) : false;
	}

	/**
	 * 用户主视频改变
	 * @param user 用户
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserPrimaryVideoChanged(CTBUserEx user) {
		return mlistenerConf != null ? mlistenerConf.OnUserPrimaryVideoChanged(user) : false;
	}

	/**
	 * Enabling carries no disconnect flag. Only OnUserAudioDisabled reports whether a network
	 * break caused the change.
	 */
	public boolean OnUserAudioEnabled(CTBUserEx user) {
		return mlistenerConf != null ? mlistenerConf.OnUserAudioEnabled(user) : false;
	}

	/**
	 * 用户音频打开状态改变
	 * @param disconnect 是否网络中断断开
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserAudioDisabled(CTBUserEx user, boolean disconnect) {
		return mlistenerConf != null ? mlistenerConf.OnUserAudioDisabled(user, disconnect) : false;
	}

	/**
	 * As with audio, enabling carries no disconnect flag, while OnUserVideoDisabled does.
	 */
	public boolean OnUserVideoEnabled(CTBUserEx user, byte videoType, int videoId) {
		return mlistenerConf != null ? mlistenerConf.OnUserVideoEnabled(user, videoType, videoId) : false;
	}

	/**
	 * 用户视频打开状态改变
	 * @param videoType 视频类型
	 * @param videoId 视频ID
	 * @param disconnect 是否网络中断断开
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserVideoDisabled(CTBUserEx user, byte videoType, int videoId, boolean disconnect) {
		return mlistenerConf != null ? mlistenerConf.OnUserVideoDisabled(user, videoType, videoId, disconnect) : false;
	}

	/**
	 * 麦克风增加
	 * 	@return 是否处理
	 */
	public boolean OnUserAudioDeviceInsert(CTBUserEx user) {
		return mlistenerConf != null ? mlistenerConf.OnUserAudioDeviceInsert(user) : false;
	}

	/**
	 * 麦克风移除
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserAudioDeviceRemove(CTBUserEx user) {
		return mlistenerConf != null ? mlistenerConf.OnUserAudioDeviceRemove(user) : false;
	}

	/**
	 * 视频插入
	 * @param videoType 视频类型
	 * @param videoId 视频ID
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserVideoDeviceInsert(CTBUserEx user, byte videoType, int videoId) {
		return mlistenerConf != null ? mlistenerConf.OnUserVideoDeviceInsert(user, videoType, videoId) : false;
	}

	/**
	 * 视频移除/取消订阅
	 * 如果先被拔掉摄像头再取消订阅也会调用此函数
	 * @param videoType 视频类型
	 * @param videoId 视频ID
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserVideoDeviceRemove(CTBUserEx user, byte videoType, int videoId) {
		return mlistenerConf != null ? mlistenerConf.OnUserVideoDeviceRemove(user, videoType, videoId) : false;
	}

	/**
	 * 针对某视频User接受了我的视频数据
	 * @param videoId 视频ID
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserVideoDataAcceptByMe(CTBUserEx user, int videoId) {
		return mlistenerConf != null ? mlistenerConf.OnUserVideoDataAcceptByMe(user, videoId) : false;
	}

	/**
	 * 针对某视频User拒绝发送我的视频数据
	 * @param videoId 视频ID
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserVideoDataRejectByMe(CTBUserEx user, int videoId) {
		return mlistenerConf != null ? mlistenerConf.OnUserVideoDataRejectByMe(user, videoId) : false;
	}

	/**
	 * 针对某音频User接受了我的音频数据
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnRemoteAudioDataAcceptByMe() {
		return mlistenerConf != null ? mlistenerConf.OnRemoteAudioDataAcceptByMe() : false;
	}

	/**
	 * 针对某音频User拒绝发送我的音频数据
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnRemoteAudioDataRejectByMe() {
		return mlistenerConf != null ? mlistenerConf.OnRemoteAudioDataRejectByMe() : false;
	}

	/**
	 * 用户视频发送状态改变
	 * @param video_type 视频类型
	 * @param video_id 视频ID
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserVideoHostSubscribe(CTBUserEx user, byte video_type, int video_id) {
		return mlistenerConf != null ? mlistenerConf.OnUserVideoHostSubscribe(user, video_type, video_id) : false;
	}

	/**
	 * 用户视频发送状态改变
	 * @param video_type 视频类型
	 * @param video_id 视频ID
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnUserVideoHostUnsubscribe(CTBUserEx user, byte video_type, int video_id) {
		return mlistenerConf != null ? mlistenerConf.OnUserVideoHostUnsubscribe(user, video_type, video_id) : false;
	}

	/**
	 * 主持人绑定PSTN状态发生改变
	 * @param user 绑定用户
	 * @param oldUser 原绑定用户
	 * @param is_global_bind 是否为全局绑定
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnBindPstnStatusChanged(CTBUserEx user, CTBUserEx oldUser, boolean is_global_bind) {
		return mlistenerConf != null ? mlistenerConf.OnBindPstnStatusChanged(user, oldUser, is_global_bind) : false;
	}

	/**
	 * 会议召开者将修改为新主持人.
	 *
	 * @param old_user 旧主持人用户ID
	 * @param new_user 新主持人用户ID
	 * @return 是否处理 例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnBeforeModifyHost(short old_user, short new_user) {
		// User IDs arrive here as shorts, not as CTBUserEx objects as in the per-user events.
		return mlistenerConf != null ? mlistenerConf.OnBeforeModifyHost(old_user, new_user) : false;
	}
	
	/**
	 * 会议召开者将修改为新主席.
	 *
	 * @param old_user 旧主席用户ID
	 * @param new_user 新主席用户ID
	 * @return 是否处理 例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnBeforeModifyPresenter(short old_user, short new_user) {
		return mlistenerConf != null ? mlistenerConf.OnBeforeModifyPresenter(old_user, new_user) : false;
	}

	/**
	 * 主持人将修改为新主持人事件
	 *
	 * @param old_user 旧主持人用户ID
	 * @param new_user 新主持人用户ID
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnRecvModifyHost(short old_user, short new_user) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnRecvModifyHost(old_user, new_user) : false;
	}
	
	/**
	 * 主持人将修改为新主席事件
	 *
	 * @param old_user 旧主席用户ID
	 * @param new_user 新主席用户ID
	 * @return 是否处理
	 *         例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnRecvModifyPresenter(short old_user, short new_user) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnRecvModifyPresenter(old_user, new_user) : false;
	}

	/**
	 * 全局权限值改变事件
	 *
	 * @param old_value 原权限值
	 * @param new_value 新权限值
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public final boolean TbConfSink_OnRecvModifyGlobalPermission(int old_value, int new_value) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnRecvModifyGlobalPermission(old_value, new_value) : false;
	}


	/**
	 * 全局权重值改变事件
	 *
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnRecvModifyGlobalRoleWeight() {
		return mlistenerConf != null ? mlistenerConf.OnRecvModifyGlobalRoleWeight() : false;
	}

	/**
	 * 发言模式改变事件
	 *
	 * @param old_value 原模式值
	 * @param new_value 新模式值
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnRecvModifyGlobalControl(int old_value, int new_value) {
		return mlistenerConf != null ? mlistenerConf.OnRecvModifyGlobalControl(old_value, new_value) : false;
	}

	/**
	 * 全局主视频信息改变事件
	 *
	 * @param old_info 原信息
	 * @param new_info 新信息
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnRecvModifyConfPrimaryVideoInfo(TBConfPrimaryVideoInfo old_info, TBConfPrimaryVideoInfo new_info) {
		return mlistenerConf != null ? mlistenerConf.OnRecvModifyConfPrimaryVideoInfo(old_info, new_info) : false;
	}

	/**
	 * 开始视频订阅事件
	 *
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnRecvVSubscribeStart() {
		return mlistenerConf != null ? mlistenerConf.OnRecvVSubscribeStart() : false;
	}

	/**
	 * 停止视频订阅事件
	 *
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnRecvVSubscribeStop() {
		return mlistenerConf != null ? mlistenerConf.OnRecvVSubscribeStop() : false;
	}

	/**
	 * 会议同步状态改变事件
	 *
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnRecvConfSynchrChanged() {
		return mlistenerConf != null ? mlistenerConf.OnRecvConfSynchrChanged() : false;
	}

	/**
	 * OnMyFollowStatusChanged 我被会议控制事件
	 * 
	 * @param is_follow 是否开启被会议控制
	 * @param request_id 请求ID
	 * @return 是否处理
	 *          例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnMyFollowStatusChanged(boolean is_follow, boolean request_id) {
		return mlistenerConf != null ? mlistenerConf.OnMyFollowStatusChanged(is_follow, request_id) : false;
	}

	/**
	 * 同步信息改变事件
	 */
	public boolean OnRecvModifyActiveModule(TBSyncInfo sync_info, boolean follow_status, boolean changed) {
		// sync_info is not checked, so a null value reaches the listener as is, together with both
		// flags.
		return mlistenerConf != null ? mlistenerConf.OnRecvModifyActiveModule(sync_info, follow_status, changed)
				: false;
	}

	/**
	 * 同步信息改变事件
	 */
	public boolean TbConfSink_OnSyncInfoChanged(TBSyncInfo info) {
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnSyncInfoChanged(info) : false;
	}

	/**
	 * 同步信息改变事件
	 */
	public boolean OnRecVideoSynchr( ScreenProperty property) {
		return mlistenerConf != null ? mlistenerConf.OnRecVideoSynchr(property) : false;
	}

	/**
	 * 请求将呼叫类型由VOIP至PSTN事件
	 *
	 * @return 是否处理
	 * 			例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean OnQuerySwitchVoipToPstn() {
		return mlistenerConf != null ? mlistenerConf.OnQuerySwitchVoipToPstn() : false;
	}
	
	/**
	 * 会议数据
	 *
	 * @param buf  buf
	 * @param buf_len  buf_len
	 *  @return 是否处理
	 *  -  6                   4
     *	-------------------------------------------------
     *	| service_id|common_id |enable|  chartlet_id
	 *	-------------------------------------------------
	 */
	public boolean TbConfSink_OnRecvChatData(byte []buf, short buf_len){
		// The listener receives the same array with no copy made. buf_len is a short, so lengths
		// above 32767 cannot be expressed. buf_len is not checked against buf.length here.
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnRecvChatData(buf, buf_len) : false;
	}
	
	/**
	 * This has the same shape as TbConfSink_OnRecvChatData: the raw buffer passes through
	 * uncopied, with its length as a short.
	 */
	public boolean TbConfSink_OnRecvMsgData(byte []buf, short buf_len){
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnRecvMsgData(buf, buf_len) : false;
	}
	
	/**
	 * The query result for service_id arrives as a string and is forwarded unchanged, null
	 * included.
	 */
	public boolean TbConfSink_OnRecvDbQueryResult(int service_id, String sz_msg){
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnRecvDbQueryResult(service_id, sz_msg) : false;
	}

	/**
	 * A timeout is reported per service_id only, with no request ID to match it to a specific
	 * call.
	 */
	public boolean TbConfSink_OnRecvServerTimeOut(int service_id){
		return mlistenerConf != null ? mlistenerConf.TbConfSink_OnRecvServerTimeOut(service_id) : false;
	}

	//音频数据
	public boolean TbConfMobileMediaEv_OnConfAudioDataRecv(byte nUserID, int bufferSize){
		// nUserID is a byte in this event, while the host-change events pass user IDs as shorts.
		return mlistenerConf != null ? mlistenerConf.TbConfMobileMediaEv_OnConfAudioDataRecv(nUserID, bufferSize) : false;
	}
	//音频状态变更
	public boolean TbConfMobileMediaEv_OnConfAudioStatusChanged(boolean _bOpen){
		return mlistenerConf != null ? mlistenerConf.TbConfMobileMediaEv_OnConfAudioStatusChanged(_bOpen) : false;
	}
	//主视频数据
	public boolean TbConfMobileMediaEv_OnConfPrimaryVideoDataRecv(boolean bUseVideo){
		return mlistenerConf != null ? mlistenerConf.TbConfMobileMediaEv_OnConfPrimaryVideoDataRecv(bUseVideo) : false;
	}
	//主视频变更
	public boolean TbConfMobileMediaEv_OnConfPrimaryVideoChanged( boolean bUseVideo,short _cfgID, int _vedioID, String _vedioName){
		return mlistenerConf != null ? mlistenerConf.TbConfMobileMediaEv_OnConfPrimaryVideoChanged(bUseVideo, _cfgID, _vedioID, _vedioName) : false;
	}
	public boolean TbConfMobileMediaEv_OnConfVideoCollectionItemAdd( short nCfgID,  int nVideoID,  String sVideoName,  int bUseVideo,boolean bPrimaryVideo ){
		// bUseVideo is an int in this event, while the primary-video events pass a boolean. It is
		// forwarded without conversion.
		return mlistenerConf != null ? mlistenerConf.TbConfMobileMediaEv_OnConfVideoCollectionItemAdd(nCfgID,nVideoID, sVideoName,bUseVideo,bPrimaryVideo) : false;
	}
	public boolean TbConfMobileMediaEv_OnConfVideoCollectionItemRemove(
			short nCfgID,  int nVideoID,  boolean bPrimaryVideo
		){
		// Removal carries no video name, so a listener that keyed items by name must find them by
		// nCfgID and nVideoID.
		return mlistenerConf != null ? mlistenerConf.TbConfMobileMediaEv_OnConfVideoCollectionItemRemove(nCfgID,nVideoID,bPrimaryVideo) : false;
	}
	/**
	 * 白板文档添加事件
	 *
	 * @param doc_id 文档ID
	 * @param doc_type 文档类型
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntDocAdd( int doc_id,  int doc_type ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntDocAdd(doc_id, doc_type) : false;
	}

	/**
	 * 白板文档删除事件
	 *
	 * @param doc_id 文档ID
	 * @param doc_type 文档类型
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntDocDel( int doc_id,  int doc_type ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntDocDel(doc_id, doc_type) : false;
	}

	/**
	 * 添加白板文档页面事件
	 *
	 * @param doc_id 文档ID
	 * @param page_id 页面ID
	 * @param page_type 页面类型
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntPageAdd( int doc_id,  int page_id,  int page_type ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntPageAdd(doc_id, page_id, page_type) : false;
	}

	/**
	 * 删除白板文档页面事件
	 *
	 * @param doc_id 文档ID
	 * @param page_id 页面ID
	 * @param page_type 页面类型
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntPageDel( int doc_id,  int page_id,  int page_type ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntPageDel(doc_id, page_id, page_type) : false;
	}

	/**
	 * 白板清屏事件
	 *
	 * @return 是否处理
	 *          例如在实现时不处理并返回false则继续向对象链上层发送协议
	 */
	public boolean TbAntSink_OnAntPageClearscreen( int doc_id,  int page_id,  int page_type ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntPageClearscreen(doc_id, page_id, page_type) : false;
	}

	/**
	 * 画笔添加事件
	 *
	 * @param doc_id 文档ID
	 * @param page_id 页面ID
	 * @param obj_id 对象ID
	 * @param text 对象
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntStrokeAdd( int doc_id,  int page_id,  int obj_id,  CTBAntObjText text ){
		// Stroke additions carry a CTBAntObjText, while modify and delete carry a CTBAntObj.
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntStrokeAdd(doc_id, page_id, obj_id, text) : false;
	}

	
	/**
	 * 白板矩形框修改事件
	 * @param doc_id 文档ID
	 * @param page_id 页面ID
	 * @param stroke_id 画笔ID
	 * @param obj 对象
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntStrokeModify( int doc_id,  int page_id,  int stroke_id,  CTBAntObj obj ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntStrokeModify(doc_id, page_id, stroke_id, obj) : false;
	}

	/**
	 * 画笔删除事件
	 *
	 * @param doc_id 文档ID
	 * @param page_id 页面ID
	 * @param stroke_id 画笔ID
	 * @param obj 对象
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntStrokeDel( int doc_id,  int page_id,  int stroke_id,  CTBAntObj obj ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntStrokeDel(doc_id, page_id, stroke_id, obj) : false;
	}

	/**
	 * 白板背景图片添加事件
	 *
	 * @param pBgPicInfo 背景图
	 * @param pic_path 图像路径
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntBgPicAdd( CAntBgPicInfo pBgPicInfo,String pic_path ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntBgPicAdd(pBgPicInfo, pic_path) : false;
	}

	/**
	 * 白板背景图片删除事件
	 *
	 * @param pBgPicInfo 背景图
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntBgPicDel( CAntBgPicInfo pBgPicInfo ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntBgPicDel(pBgPicInfo) : false;
	}

	/**
	 * 白板画布图片添加事件
	 *
	 * @param pPicInfo 图片（文档页面）信息
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntWbBgPicAdd( CAntWBBgPicInfo pPicInfo ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntWbBgPicAdd(pPicInfo) : false;
	}

	/**
	 * 白板画布图片修改事件
	 * 目前版本只支持修改图片在画布中的位置信息
	 *
	 * @param pPicInfo 图片（文档页面）信息
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntWbBgPosModify( CAntWBBgPicInfo pPicInfo ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntWbBgPosModify(pPicInfo) : false;
	}

	/**
	 * 白板画布图片删除事件
	 *
	 * @param pPicInfo 图片（文档页面）信息
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAntWbBgPicDel( CAntWBBgPicInfo pPicInfo ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAntWbBgPicDel(pPicInfo) : false;
	}

	/**
	 * 白板状态改变事件
	 *
	 * @param is_close 白板是否开启
	 * @return 是否处理
	 *		-自定义白板窗口状态（启用或者停用）
	 */
	public boolean TbAntSink_OnAsAntStatusChanged( boolean is_close ){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAsAntStatusChanged(is_close) : false;
	}

	/**
	 * 开始播放白板视频事件
	 *
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAsAntStartPlayVideo(){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAsAntStartPlayVideo() : false;
	}

	/**
	 * 停止播放白板视频事件
	 *
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAsAntStopPlayVideo(){
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAsAntStopPlayVideo() : false;
	}

	/**
	 * 白板视频解码后数据分辨率变化事件
	 *
	 * @return 是否处理
	 */
	public boolean TbAntSink_OnAsAntVideoDataSizeChange( int _nFrameWidth, int _nFrameHeight ){
		// The frame size passes through unvalidated, so zero or negative values reach the
		// listener.
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnAsAntVideoDataSizeChange(_nFrameWidth, _nFrameHeight) : false;
	}

	//文档页数改变事件
	public boolean TbAntSink_OnDocInfoChanged_CurPage( int docId,  int oldPage,  int curPage,  int docAllPageCount ){
		// The old page, the current page and the total page count are forwarded together. Neither
		// page is checked against docAllPageCount here.
		return mlistenerConf != null ? mlistenerConf.TbAntSink_OnDocInfoChanged_CurPage(docId, oldPage, curPage, docAllPageCount) : false;
	}

}
