/*
 * Runs one conference session. initConf builds the ConfApi helpers, initializes the manager and
 * registers the module listener. joinConf validates the join info, starts a heartbeat, enables
 * media, joins, and fills both self-user records. It then registers annotation and the temp
 * directory. shutdown stops the heartbeat and terminates the SDK parts, and unInitConf releases
 * references. The expected order is initConf, then ConfApi.initConfCofig, then joinConf, with
 * shutdown before unInitConf.
 */
package com.dorraria.conf.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.tb.base.utils.FilesUtils;
import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.enumeration.EnumConferenceClientType;
import com.tb.conf.api.struct.CTBUserEx;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.export.UserInfo;
import com.dorraria.conf.sink.TBConfModuleListener;
import com.dorraria.conf.struct.TbJoinConfInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfJoinEvent {
	/**
	 * Bound to the looper of the thread that creates this object; creating it on a thread without
	 * a Looper throws.
	 */
	Handler	mHandlerHeartbeat = new Handler();
	/**
	 * Reposts itself after each heartbeat, 10 ms apart, until stopHeartbeat removes it.
	 */
	Runnable	mrunableHeartbeat = new Runnable() {
        @Override  
        public void run() {  
        	mTbConfMgr.ConfHeartbeat();
                mHandlerHeartbeat.postDelayed(mrunableHeartbeat, 10);  
        }  
	};	
	private ConfApi		mconfApi = null;
	TBConfMgr	mTbConfMgr = null;
    private Logger 			LOG = LoggerFactory.getLogger(ConfJoinEvent.class);
    private TBConfModuleListener		mCONFSinkListener = null;;

	/**
	 * Always returns 0. Calling init again replaces every ConfApi helper, and a fresh, empty self
	 * user is registered for joinConf to fill later.
	 */
	public int initConf(TbConfClientGlobalApp app, String appParams) {
    	mconfApi = app.getConfApi();
        mconfApi.init();
        
        mTbConfMgr = mconfApi.getTbConfMgr();
        mTbConfMgr.ConfInit(appParams);
        
        mTbConfMgr.ConfMobileInit();
        
        CTBUserEx UserInfo = new CTBUserEx();
        mconfApi.getConfUsersEvent().addSelfUser(UserInfo);
        
        mCONFSinkListener = new TBConfModuleListener();
        mTbConfMgr.setOnConfSinkListener(mCONFSinkListener);
        
		return 0;
	}
	/**
	 * Afterwards the manager and ConfApi references are null, so joinConf and shutdown require a
	 * new initConf first.
	 */
	public void unInitConf() {
		mCONFSinkListener = null;
		mTbConfMgr.setOnConfSinkListener(null);
		mconfApi.unInit();
		mTbConfMgr = null;
		mconfApi = null;
	}
	/**
	 * Enables the mic, speaker and video device; the return codes are only logged.
	 */
	private void _initMedia()
	{
		int nRet = mTbConfMgr.MediaSetMicDevice(true);
		LOG.debug("_initMedia,ret,"  + nRet);
		nRet = mTbConfMgr.MediaSetSpeakerDevice(true);
		LOG.debug("_initMedia,ret,"  + nRet);
		nRet = mTbConfMgr.MediaSetVideoDevice(true, 1, (byte)0);
		LOG.debug("_initMedia,ret,"  + nRet);
	}
	/**
	 * Validation codes: -2 for a non-digit meeting id, -3 for a non-digit sequence id, -1 for an
	 * empty display name. isDigitsOnly treats "" as digits-only, so an empty id passes here.
	 */
	public int joinConf(Context context,TbConfClientGlobalApp app, TbJoinConfInfo joinConfinfo) {
		int nJoinRetTemp = 0;
		LOG.debug("joinConf,joinConfinfo," + joinConfinfo);
		
		if (!TextUtils.isDigitsOnly(joinConfinfo.meetingId)) {
			nJoinRetTemp = -2;
        } else if (!TextUtils.isDigitsOnly(joinConfinfo.userSequenceId)) {
        	nJoinRetTemp = -3;
        } else if (TextUtils.isEmpty(joinConfinfo.userDisplayName)) {
        	nJoinRetTemp = -1;
        } else {
        	// The heartbeat starts before the join result is known and is not stopped on failure
        	// in this method.
        	startHeartbeat();
        	
        	if (mconfApi.getConfConfigEvent().isYLClient())
        	{
        		mTbConfMgr.ConfSetSelfRegisterName(joinConfinfo.userName);
        	}
        	_initMedia();
        	// A positive result is the conference handle, which AntInit uses below.
        	nJoinRetTemp = mTbConfMgr.ConfJoin((short)EnumConferenceClientType.TBCCT_ANDROID.ordinal(), joinConfinfo.cmdLineJson, 0);
        	
        	CTBUserEx   UserInfo = mconfApi.getConfUsersEvent().getSelfUserInfo();
        	UserInfo thirdUserInfo = mconfApi.getConfUsersEvent().getSelf3rdUserInfo();
        	UserInfo.wClientType = (short)EnumConferenceClientType.TBCCT_ANDROID.ordinal();
        	UserInfo.name = joinConfinfo.userDisplayName;
        	UserInfo.szRegUsername = joinConfinfo.userName;
        	thirdUserInfo.name = joinConfinfo.userDisplayName;
        	thirdUserInfo.szRegUsername = joinConfinfo.userName;
            try {
            	// A non-numeric or null regId falls to the catch, setting both records to 0.
            	UserInfo.nRegId = Long.valueOf(joinConfinfo.regId);
            	thirdUserInfo.nRegId = Long.valueOf(joinConfinfo.regId);
			} catch (NumberFormatException e) {
				UserInfo.nRegId = 0;
				thirdUserInfo.nRegId =0;
				// 获得的居然不是数字
			}
            LOG.debug("joinConf, regId," + joinConfinfo.regId + ", RegUsername," + UserInfo.szRegUsername);
            UserInfo.permission = 0;
            UserInfo.weight = 0;
            // Sets bit 15 and leaves the other bits unchanged.
            UserInfo.nOperated |= 0x8000;
            try {
				// Short range is -32768..32767, so "40000" fails to parse and both uids become -1.
				UserInfo.uid = Short.valueOf(joinConfinfo.userSequenceId);
				thirdUserInfo.uid = Short.valueOf(joinConfinfo.userSequenceId);
			} catch (NumberFormatException e) {
				UserInfo.uid = -1;
				thirdUserInfo.uid = -1;
				LOG.debug("joinConf(),ConfJoin,uid," + UserInfo.uid);
			}
            LOG.debug("joinConf(),ConfJoin,confhandle," + nJoinRetTemp);
        	// 加会成功，注册协同标注
            if(nJoinRetTemp > 0){
            	mTbConfMgr.AntInit(false, nJoinRetTemp, UserInfo.uid, UserInfo.name);	
            	mTbConfMgr.ConfRegister();
            	if(FilesUtils.isExternalStorageWritable()){
            		//存储在外部临时存储区
				    String szPath = "/sdcard/tb";
				    FilesUtils.createDir(szPath);
				    mconfApi.getConfConfigEvent().setLocalTempDirPath(szPath);
				    LOG.debug("joinConf,LocalTempDirPath," + szPath);
				    mTbConfMgr.AntSetLocalTempDirPath(szPath);
	            }else{
	            	LOG.error("joinConf fail,no permission to write");
	            	nJoinRetTemp = -4;
	            }
            }else{
            	LOG.error("joinConf fail,confhandle," + nJoinRetTemp);
            	app.mnotificationMgr.closeWaitDlg();
            	if(!mconfApi.getConfConfigEvent().isGHWClient()){
	            	String str = "加会失败";
	            	app.mnotificationMgr.ShowToast(context, str, Toast.LENGTH_LONG);
            	}
                // Shifts the SDK's non-positive result down by 4, away from the validation codes;
                // e.g. -1 from ConfJoin returns -5.
                nJoinRetTemp = nJoinRetTemp - 4;
            }
        }
		return nJoinRetTemp;
	}
	public void startHeartbeat() {
		mHandlerHeartbeat.post(mrunableHeartbeat);
	}
	
	public void stopHeartbeat() {
		mHandlerHeartbeat.removeCallbacks(mrunableHeartbeat);
	}
	
	/**
	 * The heartbeat is stopped first, so no ConfHeartbeat runs after ConfTerm; data cleanup,
	 * conference term and annotation term follow in that order.
	 */
	public void shutdown() {
		stopHeartbeat();
		mTbConfMgr.ConfCleanData();
		mTbConfMgr.ConfTerm(); //会议SDK结束化
		mTbConfMgr.AntTerm(); //协同标注单元暂停
	}
	public TBConfModuleListener getTBConfSinkListener()
	{
		return mCONFSinkListener;
	}
}
