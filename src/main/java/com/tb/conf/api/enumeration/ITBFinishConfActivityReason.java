package com.tb.conf.api.enumeration;

/************************************************
 * 关闭会议Activity的原因
 *
 ***************************************************/
public class ITBFinishConfActivityReason {


	/** 主动关闭
	 * */
	public final static int FINISH_ACTIVITY_REASON_INITIACTIVE = 1;    
	/**
	 * 取消重连 
	 * */
	public final static int FINISH_ACTIVITY_REASON_CANCEL_RECONNECT = 2;
	/**
	 *  加入会议失败
	 * */
	public final static int FINISH_ACTIVITY_REASON_JOIN_CONF_FAIL = 3;
	/** 
	 *会议结束
	 * */
	public final static int FINISH_ACTIVITY_REASON_CLOSE_CONF = 4;
	/**
	 * 离开会议
	 * */
	public final static int FINISH_ACTIVITY_REASON_LEAVE_CONF = 5;
}
