/*
 * Public entry points an embedding app calls to start the conference layer, join a meeting, ask
 * whether one is running, push meeting times and request leaving. The constructor fetches the app
 * singleton and runs initConfCofig, so an instance must exist before any other call. Each join
 * overload creates a new ConfActivityJunmp, stores it and the listener on the shared conf API, and
 * hands the join data to it; tb_isInConf later queries that same stored object. Timing and leaving
 * post events on the default EventBus instead of calling the conference directly.
 */
package com.dorraria.conf.export;

import android.content.Context;

import com.tb.base.enumeration.EnumConfType;
import com.tb.base.enumeration.eventbus.ghw.EBGHWConfTime;
import com.tb.base.enumeration.eventbus.yl.EBYLUserLeaveConf;
import com.tb.network.NetWorkMgr;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.api.ConfActivityJunmp;
import com.dorraria.conf.struct.TbJoinConfInfo;

import de.greenrobot.event.EventBus;

public class ConfExportEvent {
	
	private TbConfClientGlobalApp mApp = null;
	
	public ConfExportEvent(){
		mApp = TbConfClientGlobalApp.getInstance();	
		mApp.getConfApi().initConfCofig();
	}

	///////////////////////////////////////////////////////////////////////
	//////////////////////////API Exports//////////////////////////////////
	///////////////////////////////////////////////////////////////////////
	/**
	 * 
	 * 函数介绍:会议初始化
	 *
	 * 返回类型:void
	 */
	public void tb_confInit(){
		// Creates a NetWorkMgr without keeping a reference; any effect comes from its constructor.
		new  NetWorkMgr();	
	}
	
	/**
	 * 
	 * 函数介绍:加入会议
	 *
	 * 输入参数:@param pContext
	 * 输入参数:@param pTbJoinConfInfo
	 * 输入参数:@param confType
	 * 输入参数:@param confNotificationListener
	 * 返回类型:void
	 */
	public void tb_joinConf(Context pContext,TbJoinConfInfo pTbJoinConfInfo, EnumConfType confType,ITBConfNotificationListener confNotificationListener) {
		// Delegates with a null extension string.
		tb_joinConf(pContext, pTbJoinConfInfo, confType, null, confNotificationListener);
	}

	/**
	 * 函数介绍:加入会议
	 *
	 * @param pContext	上下文
	 * @param pTbJoinConfInfo	入会信息
	 * @param confType			会议类型
	 * @param dataString			会议扩展属性
	 * @param confNotificationListener		会议通知监听
	 * 返回类型:void
	 */
	public void tb_joinConf(Context pContext,TbJoinConfInfo pTbJoinConfInfo, EnumConfType confType,String dataString,ITBConfNotificationListener confNotificationListener){
		// A fresh jump object replaces any earlier one on each join, so tb_isInConf reports on the
		// latest join only; the listener is set before direct2ConfWithData runs.
		mApp.getConfApi().mconfActivityJump =  new ConfActivityJunmp();
		mApp.getConfApi().setConfNotificationListener(confNotificationListener);		
		mApp.getConfApi().mconfActivityJump.direct2ConfWithData(pContext, pTbJoinConfInfo, confType ,dataString);
	}
	
	/**
	 * 函数介绍:加入会议,带会议时长的接口
	 *
	 * @param pContext	上下文
	 * @param pTbJoinConfInfo	入会信息
	 * @param confType			会议类型
	 * @param confNotificationListener		会议通知监听
	 * @param duration			会议时长
	 * 返回类型:void
	 */
	public void tb_joinConf(Context pContext,TbJoinConfInfo pTbJoinConfInfo, EnumConfType confType,ITBConfNotificationListener confNotificationListener,long duration){
		mApp.getConfApi().mconfActivityJump =  new ConfActivityJunmp();
		mApp.getConfApi().setConfNotificationListener(confNotificationListener);
		mApp.getConfApi().mconfActivityJump.direct2ConfWithData(pContext, pTbJoinConfInfo, confType ,duration);
	}
	
	/**
	 * 函数介绍:判断是否在会议中
	 *
	 * 输入参数:@return
	 * 返回类型:boolean
	 */
	public boolean tb_isInConf(){
		// False while no jump object has been stored, as before any tb_joinConf call.
		if(mApp.getConfApi().mconfActivityJump ==  null)
			return false;
		else
			return (mApp.getConfApi().mconfActivityJump.isInConfWithData());
	}
	
	/**
	 * 
	 * 函数介绍:设置会议剩余时间和总时间
	 *
	 * 输入参数:@param ghwRemainDuration
	 * 输入参数:@param ghwTotalDuration
	 * 返回类型:void
	 */
	public void tb_setConfTime(long ghwRemainDuration,long ghwTotalDuration){
		// Values are stored on the config before the event is posted, so subscribers that read the
		// config see the new times.
		mApp.getConfApi().getConfConfigEvent().setGHWRemainDuration(ghwRemainDuration);
		mApp.getConfApi().getConfConfigEvent().setGHWTotalDuration(ghwTotalDuration);
		
		EventBus.getDefault().post(new EBGHWConfTime(ghwRemainDuration,ghwTotalDuration));
	}
	
	/**
	 * 
	 * 函数介绍:结束或者离开会议
	 *
	 * 输入参数:@param isEnd
	 * 返回类型:void
	 */
	public void tb_leaveConf(boolean isEnd){
		// Posts a leave request carrying isEnd and the fixed code 403; whatever subscribes to it
		// performs the leave.
		EventBus.getDefault().post(new EBYLUserLeaveConf(isEnd,403));
	}
}
