/*
 * Routes conference, media and annotation callbacks to two shared event handlers, taken from the
 * global app's conference API, and to one listener set through setConfSink. Each callback forwards
 * to that listener, updates a handler and then forwards, only updates a handler, or returns false
 * and does nothing. The status, permission, weight and video status callbacks compare old and new
 * values bitwise and act only when some bit differs. Annotation and screen-share callbacks drop
 * the listener's answer and report true.
 */
package com.dorraria.conf.api;

import com.tb.conf.api.struct.CTBUserEx;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntBgPicInfo;
import com.tb.conf.api.struct.ant.CAntWBBgPicInfo;
import com.tb.conf.api.struct.ant.CTBAntObj;
import com.tb.conf.api.struct.ant.CTBAntObjText;
import com.tb.conf.api.struct.video.ScreenProperty;
import com.tb.conf.api.struct.video.TBConfPrimaryVideoInfo;
import com.dorraria.base.app.TbConfClientGlobalApp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfSinkEvent
{

    
    /**
     * Receiver of the forwarded callbacks. It stays null until setConfSink, and every method that
     * forwards to it dereferences it without a check, so it must be set before the first such
     * callback arrives or a NullPointerException is thrown.
     */
    private IConfSink mconfSink = null;
    
    /**
     * Shared handler for participant state: joins, leaves, local audio and video, status,
     * permission, weight and devices. It is fetched once in the constructor and never replaced.
     */
    private ConfUsersEvent mconfusersEvent = null;
    /**
     * Shared handler for video state. It is told of host and presenter changes, conference primary
     * video changes and video collection items, and is fetched once in the constructor.
     */
    private ConfVideosEvent mconfVideosEvent = null;

    /**
     * Per-instance logger, used only for the debug lines in the change-detection, remote status,
     * remote permission and presenter callbacks.
     */
    private Logger LOG = LoggerFactory.getLogger(ConfSinkEvent.class);

    /**
     * The global app and its conference API must already exist, since both handlers are read from
     * them here; the listener is left null.
     */
    public ConfSinkEvent()
    {
        mconfusersEvent = TbConfClientGlobalApp.getInstance().getConfApi().getConfUsersEvent();
        mconfVideosEvent = TbConfClientGlobalApp.getInstance().getConfApi().getConfVideoEvent();
    }

    /**
     * Replaces any earlier listener; passing null makes every later forwarding call throw.
     */
    public void setConfSink(IConfSink confSink)
    {
        mconfSink = confSink;
    }

    /**
     * Listener contract for the forwarded callbacks. The wrapper methods return its boolean,
     * except where they report a fixed true or return a handler's value instead.
     */
    public interface IConfSink 
    {
        boolean OnMeetingRecordAudioPort(int port);
        boolean OnMeetingJoined(int meetingId, boolean isBeginJoinMeeting,int nResult);
        boolean OnMeetingLeft(int nReason, boolean isKickoffByHost);
        boolean OnUserJoined(CTBUserEx user);
        boolean OnUserLeft(CTBUserEx user, boolean isLeave);
        boolean OnMyKickoutByHost();
        boolean OnMyVideoStatusChanged(byte videoType, int channelId, int oldStatus,     int newStatus);
        boolean OnMyAudioReqRejectByHost(int reason);
        boolean OnMyVideoReqRejectByHost(byte videoType, int channelId, int reason);
        boolean OnMyAudioEnabled();
        boolean OnMyAudioDisabled();
        boolean OnMyVideoEnabled(byte videoType, int channelId);
        boolean OnMyVideoDisabled(byte videoType, int channelId);
        boolean OnMyStatusChanged(int oldStatus, int newStatus);
        boolean OnMyPermissionChanged(int oldRole, int newRole);
        boolean OnRecvHostHandclap();
        boolean OnRecvConfSynchrChanged();
        boolean OnSyncInfoChanged(TBSyncInfo sync_module_info);
        boolean onUserAudioEnabled(CTBUserEx user);
        boolean OnUserAudioDisabled(CTBUserEx user,boolean isnotify);
        boolean onUserVideoEnabled(CTBUserEx user, byte videoType, int channeliId);
        boolean onUserVideoDisabled(CTBUserEx user,byte videoType, int channeliId, boolean isnotify);
        boolean OnRecvModifyPresenter(short oldPresenter ,short newPresenter, boolean isAuto);
        boolean OnRecvModifyHost(short oldHost ,short newHost);
        boolean OnConfAudioStatusChanged(boolean isactive);
        boolean OnConfPrimaryVideoChanged(boolean isactive,short uid,int vid,String name);
        boolean OnConfVideoCollectionItemAdd(short uid,int vid,String name);
        boolean OnConfVideoCollectionItemRemove(short uid,int vid);
        public boolean OnAntDocAdd(int trackId, int docId);
        public boolean OnAntDocDel(int trackId, int docId);
        public boolean OnAntPageAdd(int docId, int pageId, int pageIndex);
        public boolean OnAntPageDel(int docId, int pageId, int pageIndex);
        public boolean OnAntPageClearscreen(int docId, int pageId, int pageIndex);
        public boolean OnAntStrokeAdd(int docId, int pageId, int strokeId, CTBAntObjText antobj);
        public boolean OnAntStrokeModify(int docId, int pageId, int strokeId, CTBAntObj antobj);
        public boolean OnAntStrokeDel(int docId, int pageId, int strokeId, CTBAntObj antobj);
        public boolean OnAntBgPicAdd(CAntBgPicInfo picInfo,String playFilePath);
        public boolean OnAntBgPicDel(CAntBgPicInfo picInfo);
        public boolean OnAntWbBgPicAdd(CAntWBBgPicInfo picInfo);
        public boolean OnAntWbBgPosModify(CAntWBBgPicInfo picInfo);
        public boolean OnAntWbBgPicDel(CAntWBBgPicInfo picInfo);
        public boolean OnAsAntStatusChanged(boolean isplay);
        public boolean OnAsAntStartPlayVideo();
        public boolean OnAsAntStopPlayVideo();
        public boolean OnAsAntVideoDataSizeChange(int width,int height);
        public boolean OnDocInfoChanged_CurPage(int docId, int docType, int docEffect, int pageId) ;

    }
    /*
     * 功能： 接收当前会议数据流端口
     */
    public boolean TbConfSink_OnMeetingRecordAudioPort(int port)
    {
        return mconfSink.OnMeetingRecordAudioPort(port);
    }
    /*
     * 功能： 已加入会议
     */
    public boolean TbConfSink_OnMeetingJoined(int meetingId, boolean isBeginJoinMeeting,int nResult)
    {
        return mconfSink.OnMeetingJoined(meetingId, isBeginJoinMeeting,nResult);
    }
    /*
     * 功能： 会议已结束
     */
    public boolean TbConfSink_OnMeetingLeft(int nReason, boolean isKickoffByHost)
    {
        return mconfSink.OnMeetingLeft(nReason, isKickoffByHost);
    }
    /*
     * 功能： 人员加入
     */
    public boolean TbConfSink_OnUserJoined(CTBUserEx user)
    {
        // The users handler is notified before the listener runs, so the handler's state already
        // reflects the join when the listener is told.
        mconfusersEvent.onRecvUserJoin(user);
        return mconfSink.OnUserJoined(user);
    }
    /*
     * 功能： 人员离开
     */
    public boolean TbConfSink_OnUserLeft(CTBUserEx user, boolean isLeave)
    {
        // Same order as for joins: users handler first, then the listener. isLeave reaches only
        // the listener.
        mconfusersEvent.onRecvUserLeft(user);
        return mconfSink.OnUserLeft(user, isLeave);
    }
    /*
     * 功能： 本地人员被HOST踢出
     */
    public boolean TbConfSink_OnMyKickoutByHost()
    {
        return mconfSink.OnMyKickoutByHost();
    }
    /*
     * 功能： 本地人员焦点视频发生变化
     */
    public boolean OnMyPrimaryVideoChanged()
    {
        // Not handled: reports false and notifies nobody.
        return false;
    }
    /*
     * 功能： 本地人员音频申请被拒绝
     */
    public boolean TbConfSink_OnMyAudioReqRejectByHost(int id)
    {
        // The value named id here is passed as the listener's reason argument.
        return mconfSink.OnMyAudioReqRejectByHost(id);
    }
    /*
     * 功能： 本地人员视频申请被拒绝
     */
    public boolean TbConfSink_OnMyVideoReqRejectByHost(byte videotype, int videoId,int id)
    {
        return mconfSink.OnMyVideoReqRejectByHost(videotype,videoId,id);
    }
    /*
     * 功能： 本地人员音频被使能
     */
    public boolean OnMyAudioEnabled()
    {
        // Users handler first, then the listener, whose value is returned.
        mconfusersEvent.OnMyAudioEnabled();
        return mconfSink.OnMyAudioEnabled();
    }
    /*
     * 功能： 本地人员音频被关闭
     */
    public boolean OnMyAudioDisabled()
    {
        mconfusersEvent.OnMyAudioDisabled();
        return mconfSink.OnMyAudioDisabled();
    }
    /*
     * 功能： 本地人员视频被使能
     */
    public boolean OnMyVideoEnabled(byte videotype, int videoId)
    {
        // The users handler is updated before the listener, matching the local audio callbacks.
        mconfusersEvent.onRecvMyVideoEnabled(videotype,videoId);
        return mconfSink.OnMyVideoEnabled(videotype,videoId);
    }
    /*
     * 功能： 本地人员视频被关闭
     */
    public boolean OnMyVideoDisabled(byte videotype, int videoId)
    {
        mconfusersEvent.onRecvMyVideoDisabled(videotype,videoId);
        return mconfSink.OnMyVideoDisabled(videotype,videoId);
    }

    /*
     * 功能：触发加载可用音频设备
     */
    public boolean OnMyMicDeviceInsert()
    {
        // Device changes go only to the users handler, whose value is returned; the listener is
        // not told.
        return mconfusersEvent.OnMyMicDeviceInsert();
    }
    /*
     * 功能：触发加载可用音频设备
     */
    public boolean OnMyMicDeviceRemove()
    {
        return mconfusersEvent.OnMyMicDeviceRemove();
    }
    /*
     * 功能：触发加载可用音频设备
     */
    public boolean OnMySpeakerDeviceInsert()
    {
        return mconfusersEvent.OnMySpeakerDeviceInsert();
    }
    /*
     * 功能：触发加载可用音频设备
     */
    public boolean OnMySpeakerDeviceRemove()
    {
        return mconfusersEvent.OnMySpeakerDeviceRemove();
    }
    /*
     * 功能：触发加载可用视频设备
     */
    public boolean OnMyVideoDeviceInsert(byte videotype, int videoId)
    {
        return mconfusersEvent.OnMyVideoDeviceInsert(videotype, videoId);
    }
    /*
     * 功能：触发加载可用视频设备
     */
    public boolean OnMyVideoDeviceRemove(byte videotype, int videoId)
    {
        return mconfusersEvent.OnMyVideoDeviceRemove(videotype, videoId);
    }
    /*
     * 功能： 本地人员权值改变
     */
    public boolean OnMyWeightChanged(int oldweight, int newweight)
    {
        // XOR is non-zero exactly when some bit differs. For example, old 0x05 and new 0x04 give
        // 0x01, so the handler is updated; equal values give 0 and nothing is dispatched.
        int hasChange = newweight ^ oldweight;
        LOG.debug("OnMyWeightChanged, change weight," + hasChange);

        if(0!=hasChange)
        {
            // Only the new weight is passed on, and unlike status and permission, the listener is
            // not informed.
            mconfusersEvent.onRecvMyWeightChanged(newweight);
        }
        // Reports true whether or not anything changed.
        return true;
    }

    /*
     * 功能： 本地人员状态改变
     */
    public boolean TbConfSink_OnMyStatusChanged(int oldstatus, int newstatus)
    {
        // Same XOR test as the weight callback. Here a change also reaches the listener, with both
        // old and new values, after the users handler has taken the new status.
        int hasChange = newstatus ^ oldstatus;
        LOG.debug("OnMyStatusChanged, change staus," +hasChange+ ",old_status," + oldstatus+ ",new_status" + newstatus);

        if(0!=hasChange)
        {
            mconfusersEvent.onRecvMyStatusChanged(newstatus);
            // The listener's return value is dropped; the method reports true either way.
            mconfSink.OnMyStatusChanged(oldstatus, newstatus);
        }
        return true;


    }

    /*
     * 功能： 本地人员权限改变
     */
    public boolean TbConfSink_OnMyPermissionChanged(int oldperm, int newperm)
    {
        // Same pattern as status. For example, old 1 and new 3 give 2, so both the users handler
        // and the listener are told.
        int hasChange = newperm ^ oldperm;
        LOG.debug("OnMyPermissionChanged, change permission," +hasChange+ ",old_permission," + oldperm+ ",new_permission," + newperm);

        if(0!=hasChange)
        {
            mconfusersEvent.onRecvMyPermissionChanged(newperm);
            mconfSink.OnMyPermissionChanged(oldperm, newperm);
        }
        return true;
    }

    /*
     * 功能： 本地人员视频状态改变
     */
    public boolean OnMyVideoStatusChanged(byte videotype, int videoId, int oldstatus, int newstatus)
    {
        // Unlike status and permission, a video status change reaches only the listener; the users
        // handler is not involved.
        int hasChange = newstatus ^ oldstatus;
        LOG.debug("OnMyVideoStatusChanged, change permission," +hasChange+ ",old_status," + oldstatus+ ",new_status," + newstatus);
        if(0!=hasChange)
        {
            mconfSink.OnMyVideoStatusChanged(videotype,videoId,oldstatus, newstatus);
        }
        return true;
    }

    /*
     * 功能： 本地人的显示用名称改变
     */
    public boolean TbConfSink_OnMyDisplayNameChanged(String newdisplayName)
    {
        //按公共逻辑进行处理
        mconfusersEvent.onRecvMyNicknameChanged(newdisplayName);
        // Reports true whatever the users handler does with the new name; the listener is not told
        // of name changes.
        return true;
    }
    /*
     * 功能： Host请求订阅本地人员所创建视频
     */
    public boolean OnMyVideoHostSubscribe(int videoId)
    {

        // Not handled: reports false.
        return false;
    }
    /*
     * 功能： Host请求取消订阅本地人员所创建视频
     */
    public boolean OnMyVideoHostUnsubscribe(int videoId)
    {
        return false;
    }

    /*
     * 功能： 被执行鼓掌
     */
    public boolean TbConfSink_OnRecvHostHandclap()
    {

        return mconfSink.OnRecvHostHandclap();
    }

    /*
     * 功能： 远端人员推荐权值改变
     */
    public boolean OnUserWeightChanged(CTBUserEx user, byte flag)
    {
        
        // The flag argument is not used; only the user is handed on.
        return mconfusersEvent.onRecvUserWeightChanged(user);
    }
    /*
     * 功能： 远端人员状态改变
     */
    public boolean OnUserStatusChanged(CTBUserEx user, int oldstatus)
    {
        // Reads user.status, so user must not be null. The old status only goes into the log, and
        // the handler receives just the user.
        LOG.debug("OnUserStatusChanged,old_status," + oldstatus+ ",new_status," + user.status);

        //按公共逻辑进行处理
        return mconfusersEvent.onRecvUserStatusChanged(user);

    }
    /*
     * 功能： 远端人员权限改变
     */
    public boolean OnUserPermissionChanged(CTBUserEx user, int oldperm)
    {
        // user.permission is read for the log, so user must not be null; oldperm only goes into
        // the log.
        LOG.debug("OnUserPermissionChanged,old_permission," +oldperm+ ",new_permission," + user.permission);

        //按公共逻辑进行处理
        return  mconfusersEvent.onRecvUserPermissionChanged(user);

    }
    /*
     * 功能： 远端用户昵称改变
     */
    public boolean OnUserNicknameChanged(CTBUserEx user)
    {

        //按公共逻辑进行处理
        return mconfusersEvent.onRecvUserNicknameChanged(user);
    }
    /*
     * 功能： 远端人的客户端类型改变
     */
    public boolean OnUserClientTypeChanged(CTBUserEx user, short clienttype)
    {
        
        return false;
    }
    /*
     * 功能： 用户主视频名称改变
     */
    public boolean OnUserVideoNameChanged(CTBUserEx user, int videoId)
    {
        // Video name changes go to the videos handler, not the users handler; the listener is not
        // told.
        return mconfVideosEvent.OnUserVideoNameChanged(user,videoId);
    }
    /*
     * 功能： 远端人员焦点视频改变
     */
    public boolean OnUserPrimaryVideoChanged(CTBUserEx user)
    {
        return false;
    }
    /*
     * 功能： 远端人员音频被使能
     */
    public boolean OnUserAudioEnabled(CTBUserEx user)
    {

        // Remote audio changes go only to the listener; neither handler is updated here.
        return mconfSink.onUserAudioEnabled(user);
    }
    /*
     * 功能： 远端人员音频被关闭
     */
    public boolean OnUserAudioDisabled(CTBUserEx user,boolean isinformed)
    {
        return mconfSink.OnUserAudioDisabled(user,isinformed);
    }
    /*
     * 功能： 远端用户视频被使能
     */
    public boolean OnUserVideoEnabled(CTBUserEx user, byte videotype, int videoId)
    {
        // The order is reversed from the local video callbacks. The listener runs first and its
        // result is dropped; then the users handler runs and its value is returned.
        mconfSink.onUserVideoEnabled(user,videotype,videoId);
        return mconfusersEvent.OnUserVideoEnabled(user,videotype,videoId);
    }
    /*
     * 功能： 远端用户视频被关闭
     */
    public boolean OnUserVideoDisabled(CTBUserEx user, byte videotype, int videoId,boolean isinformed)
    {
        mconfSink.onUserVideoDisabled(user,videotype,videoId,isinformed);
        // isinformed reaches only the listener; the users handler gets the user, type and id.
        return mconfusersEvent.OnUserVideoDisabled(user,videotype,videoId);
    }

    /*
     * 功能：触发用户加载可用音频设备
     */
    public boolean OnUserAudioDeviceInsert(CTBUserEx user)
    {
        // Remote device changes, like local ones, go only to the users handler.
        return mconfusersEvent.OnUserAudioDeviceInsert(user);
    }
    /*
     * 功能：触发用户加载可用音频设备
     */
    public boolean OnUserAudioDeviceRemove(CTBUserEx user)
    {
        return mconfusersEvent.OnUserAudioDeviceRemove(user);
    }
    /*
     * 功能：触发用户加载可用视频设备
     */
    public boolean OnUserVideoDeviceInsert(CTBUserEx user, byte videoType, int videoId)
    {
        return mconfusersEvent.OnUserVideoDeviceInsert(user,videoType,videoId);
    }
    /*
     * 功能：触发用户加载可用视频设备
     */
    public boolean OnUserVideoDeviceRemove(CTBUserEx user, byte videoType, int videoId)
    {
        return mconfusersEvent.OnUserVideoDeviceRemove(user,videoType, videoId);
    }
    /*
     * 功能： 远端人员视频数据被本地接纳
     */
    public boolean OnUserVideoDataAcceptByMe(CTBUserEx user, int videoId)
    {

        return false;
    }
    /*
     * 功能： 远端人员视频数据被本地拒绝
     */
    public boolean OnUserVideoDataRejectByMe(CTBUserEx user, int videoId)
    {

        return false;
    }
    /*
     * 功能： 远端人员音频数据被本地接纳
     */
    public boolean OnRemoteAudioDataAcceptByMe()
    {

        return false;
    }
    /*
     * 功能： 远端人员音频数据被本地拒绝
     */
    public boolean OnRemoteAudioDataRejectByMe()
    {

        return false;
    }
    /*
     * 功能： Host请求订阅其他人所创建视频
     */
    public boolean OnUserVideoHostSubscribe(CTBUserEx user, byte videotype, int videoId)
    {
        
        return false;
    }
    /*
     * 功能： Host请求取消订阅其他人所创建视频
     */
    public boolean OnUserVideoHostUnsubscribe(CTBUserEx user, byte videotype, int videoId)
    {

        return false;
    }
    /*
     * 功能： 绑定PSTN用户状态改变
     */
    public boolean OnBindPstnStatusChanged(CTBUserEx user, CTBUserEx pstnUser, boolean isbind)
    {
        
        return false;
    }
    /*
     * 功能： 准备修改Host
     */
    public boolean OnBeforeModifyHost(short old_hostUserId, short newhostUserId)
    {
        
        // Not handled: reports false, and the later TbConfSink_OnRecvModifyHost does the work.
        return false;
    }
    /*
     * 功能： 准备修改演讲人
     */
    public boolean OnBeforeModifyPresenter(short old_presenterUserId, short newpresenterUserId)
    {
        
        return false;
    }
    /*
     * 功能： 接收修改Host
     */
    public boolean TbConfSink_OnRecvModifyHost(short old_hostUserId, short newhostUserId)
    {
        // Videos handler first, then the listener, whose value is returned.
        mconfVideosEvent.OnRecvModifyHost(old_hostUserId,newhostUserId);
        return mconfSink.OnRecvModifyHost(old_hostUserId,newhostUserId);

    }
    /*
     * 功能： 接收修改演讲人
     */
    public boolean TbConfSink_OnRecvModifyPresenter(short old_presenterUserId, short newpresenterUserId)
    {
        // The new presenter's primary channel id is needed so the videos handler can decide
        // whether the switch is automatic, so the user is looked up first.
        CTBUserEx user = mconfusersEvent.getConfUserInfoByUid(newpresenterUserId);
        // Stays false when the new presenter is not found, so the listener is then told the change
        // was not automatic.
        boolean bIsAuto = false;
        if(null!=user)
        {
           // The videos handler's return value becomes the isAuto flag passed to the listener.
           bIsAuto = mconfVideosEvent.OnRecvModifyPresenter(old_presenterUserId, newpresenterUserId, user.nPrimaryChannelId);
        }
        else
        {
            LOG.debug("OnRecvModifyPresenter,  null != user");
        }
        // The listener is told in both branches, even when the lookup returned null.
        return mconfSink.OnRecvModifyPresenter(old_presenterUserId, newpresenterUserId, bIsAuto);
    }
    /*
     * 功能： 全局权限改变
     */
    public boolean TbConfSink_OnRecvModifyGlobalPermission(int old_nPermssion, int newnPermssion)
    {

        // Not handled: reports false.
        return false;
    }
    /*
     * 功能：role权值改变
     */
    public boolean OnRecvModifyGlobalRoleWeight()
    {

        return false;
    }
    /*
     * 功能：会议控制改变
     */
    public boolean OnRecvModifyGlobalControl(int old_confControlflag,int newconfControlfalg)
    {

        return false;
    }
    
    /*
     * 功能：通知 会议主视频改变
     */
    public boolean OnRecvModifyConfPrimaryVideoInfo(TBConfPrimaryVideoInfo oldInfo, TBConfPrimaryVideoInfo newInfo)
    {
        
        return false;
    }
    
    /*
     * 功能：Host开始订阅视频
     */
    public boolean OnRecvVSubscribeStart()
    {

        return false;
    }
    /*
     * 功能：Host停止订阅视频
     */
    public boolean OnRecvVSubscribeStop()
    {

        return false;
    }
    /*
     * 功能： 同步状态改变
     */
    public boolean OnRecvConfSynchrChanged()
    {
        
        return mconfSink.OnRecvConfSynchrChanged();
    }

    /*
     * 功能： 本地成员跟随状态改变
     */
    public boolean OnMyFollowStatusChanged(boolean isold, boolean isnew)
    {

        return false;
    }

    public boolean OnRecvModifyActiveModule(TBSyncInfo syncInfo, boolean issync, boolean isowner)
    {
        return false;
    }

    public boolean TbConfSink_OnSyncInfoChanged(TBSyncInfo syncinfo)
    {
        return mconfSink.OnSyncInfoChanged(syncinfo);
    }

    public boolean OnRecVideoSynchr(ScreenProperty screenproperty)
    {


        return false;
    }
    /*
     * 功能： VOIP切换PSTN的查询
     */
    public boolean OnQuerySwitchVoipToPstn()
    {

        return false;
    }
    /*
     * 功能： 收到会议聊天数据
     */
    public boolean TbConfSink_OnRecvChatData(byte[] chatData, short datalen)
    {
        
        
        // Chat data and its length are ignored; reports false.
        return false;
    }
    /*
     * 功能： 收到会议消息数据
     */
    public boolean TbConfSink_OnRecvMsgData(byte[] msgData, short datalen)
    {


        return false;
    }
    /*
     * 功能： 收到database的查询结果
     */
    public boolean TbConfSink_OnRecvDbQueryResult(int queryId, String dbResult)
    {
        
        return false;
    }
    /*
     * 功能： 收到服务器端通知超时
     */
    public boolean TbConfSink_OnRecvServerTimeOut(int timeOutId)
    {

        return false;
    }
 /**
  * 以下为手机端接收接口
  */
    public boolean TbConfMobileMediaEv_OnConfAudioDataRecv(byte vtype,int vid)
    {
        return false;
    }

    public boolean TbConfMobileMediaEv_OnConfAudioStatusChanged(boolean isactive)
    {
        // Conference audio status goes straight to the listener; the videos handler is not
        // involved.
        return mconfSink.OnConfAudioStatusChanged(isactive);
    }

    public boolean TbConfMobileMediaEv_OnConfPrimaryVideoDataRecv(boolean isactive)
    {
        return false;
    }

    public boolean TbConfMobileMediaEv_OnConfPrimaryVideoChanged(boolean isactive, short userid, int videoid, String result)
    {
        // Videos handler first, then the listener. The last argument, named result here, fills the
        // listener's name parameter.
        mconfVideosEvent.OnConfPrimaryVideoChanged(isactive,userid,videoid,result);
        return mconfSink.OnConfPrimaryVideoChanged(isactive,userid,videoid,result);
    }

    public boolean TbConfMobileMediaEv_OnConfVideoCollectionItemAdd(short userid, int videoid, String name,int videotype,boolean isactive)
    {
        // The videos handler also receives videotype and isactive; the listener gets only the user
        // id, video id and name.
        mconfVideosEvent.OnConfVideoCollectionItemAdd(userid,videoid,name,videotype,isactive);
        return mconfSink.OnConfVideoCollectionItemAdd(userid,videoid,name);
    }

    public boolean TbConfMobileMediaEv_OnConfVideoCollectionItemRemove(short userid, int videoid,boolean isactive)
    {
        // isactive reaches only the videos handler.
        mconfVideosEvent.OnConfVideoCollectionItemRemove(userid,videoid,isactive);
        return mconfSink.OnConfVideoCollectionItemRemove(userid,videoid);
    }


    /**
     * 标注事件
     */
    public boolean TbAntSink_OnAntDocAdd(int trackId, int docId)
    {

        // Annotation callbacks drop the listener's result and always report true. None of them
        // touch the users or videos handlers.
        mconfSink.OnAntDocAdd(trackId,docId);
        return true;
    }
    /*
    功能：删除文档
    */
    public boolean TbAntSink_OnAntDocDel(int trackId, int docId)
    {

        mconfSink.OnAntDocDel(trackId,docId);
        return true;
    }
    /*
     功能：增加页面
     */
    public boolean TbAntSink_OnAntPageAdd(int docId, int pageId, int pageIndex)
    {
        mconfSink.OnAntPageAdd(docId,pageId,pageIndex);
        return true;
    }
    /*
     功能：删除页面
     */
    public boolean TbAntSink_OnAntPageDel(int docId, int pageId, int pageIndex)
    {

        mconfSink.OnAntPageDel(docId,pageId,pageIndex);
        return true;
    }
    /*
     功能：清屏
     */
    public boolean TbAntSink_OnAntPageClearscreen(int docId, int pageId, int strokeId)
    {
        // The third argument, named strokeId here, is passed as the listener's pageIndex.
        mconfSink.OnAntPageClearscreen(docId,pageId,strokeId);
        return true;
    }
    /*
     功能：添加标注
     */
    public boolean TbAntSink_OnAntStrokeAdd(int docId, int pageId, int strokeId, CTBAntObjText antobj)
    {

        mconfSink.OnAntStrokeAdd(docId,pageId,strokeId,antobj);
        return true;
    }
    /*
     功能：修改标注
     */
    public boolean TbAntSink_OnAntStrokeModify(int docId, int pageId, int strokeId, CTBAntObj antobj)
    {

        mconfSink.OnAntStrokeModify(docId,pageId,strokeId,antobj);
        return true;
    }
    /*
     功能：删除标注
     */
    public boolean TbAntSink_OnAntStrokeDel(int docId, int pageId, int strokeId, CTBAntObj antobj)
    {
        mconfSink.OnAntStrokeDel(docId,pageId,strokeId,antobj);
        return true;
    }

    /*
     功能：添加背景图片
     */
    public boolean TbAntSink_OnAntBgPicAdd(CAntBgPicInfo picInfo,String playFilePath)
    {
        mconfSink.OnAntBgPicAdd(picInfo,playFilePath);
        return true;
    }

    public boolean TbAntSink_OnAntBgPicDel(CAntBgPicInfo picInfo)
    {
        // Same fixed-true pattern as adding a background picture.
        mconfSink.OnAntBgPicDel(picInfo);
        return true;
    }

    /*
     功能：添加白板背景图片
     */
    public boolean TbAntSink_OnAntWbBgPicAdd(CAntWBBgPicInfo picInfo)
    {
        mconfSink.OnAntWbBgPicAdd(picInfo);
        return true;
    }

    /*
     功能：修改白板背景图片坐标
     */
    public boolean TbAntSink_OnAntWbBgPosModify(CAntWBBgPicInfo picInfo)
    {
        mconfSink.OnAntWbBgPosModify(picInfo);
        return true;
    }

    /*
     功能：删除白板背景图片
     */
    public boolean TbAntSink_OnAntWbBgPicDel(CAntWBBgPicInfo picInfo)
    {
        mconfSink.OnAntWbBgPicDel(picInfo);
        return true;
    }

    /*功能：屏幕共享播放状态改变 */
    public boolean TbAntSink_OnAsAntStatusChanged(boolean isplay)
    {
        // Screen-share playback callbacks follow the same pattern: listener only, fixed true
        // result.
        mconfSink.OnAsAntStatusChanged(isplay);
        return true;
    }
    /*功能：开始播放屏幕共享*/
    public boolean TbAntSink_OnAsAntStartPlayVideo()
    {
        mconfSink.OnAsAntStartPlayVideo();
        return true;
    }

    /*功能：停止播放屏幕共享*/
    public boolean TbAntSink_OnAsAntStopPlayVideo()
    {
        mconfSink.OnAsAntStopPlayVideo();
        return true;
    }

    /*功能：屏幕共享视频尺寸改变*/
    public boolean TbAntSink_OnAsAntVideoDataSizeChange(int width,int height)
    {
        // Width and height are passed through unchanged, with no checks here.
        mconfSink.OnAsAntVideoDataSizeChange(width,height);
        return true;
    }

    public boolean TbAntSink_OnDocInfoChanged_CurPage(int docid, int doctype, int docsubtype, int nDocTotalPages)
    {
        // Arguments go by position: docsubtype becomes the listener's docEffect, and
        // nDocTotalPages becomes its pageId.
        mconfSink.OnDocInfoChanged_CurPage(docid,doctype,docsubtype,nDocTotalPages);
        return true;
    }
}
