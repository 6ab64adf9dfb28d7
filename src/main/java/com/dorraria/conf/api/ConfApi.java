/*
 * Holds the conference manager and the helper objects for one session. init creates the manager
 * and the annotation, users, video and audio helpers. The config helper is created separately by
 * initConfCofig, and the join helper lazily on first request. unInit drops most references, so
 * getters return null before init or after unInit.
 */
package com.dorraria.conf.api;

import com.tb.conf.api.TBConfMgr;
import com.dorraria.conf.export.ITBConfNotificationListener;

public class ConfApi {
	/**
	 * Public and never created in this class; callers assign it directly.
	 */
	public ConfActivityJunmp mconfActivityJump = null;
	private ConfAnnotationEvent mconfAnnotationEvent = null;
	private ConfUsersEvent mconfusersEvent = null;
	private ConfConfigEvent mconfConfigEvent = null;
	private ConfJoinEvent mconfJoinEvent = null;
	private ConfVideosEvent mconfVideosEvent = null;
	private AudioEvent mAudioEvent = null;
	private TBConfMgr		mTbConfMgr = null;
	//会议事件监听器
	private ITBConfNotificationListener mlistenerConfNotification = null;

	public void init() {
		mTbConfMgr = new TBConfMgr();
		mconfAnnotationEvent = new ConfAnnotationEvent();
		mconfusersEvent = new ConfUsersEvent();
		mconfVideosEvent = new ConfVideosEvent();
		mAudioEvent = new AudioEvent();
	}
	/**
	 * The annotation helper, the join helper and the notification listener are kept; everything
	 * else becomes null.
	 */
	public void unInit() {
		mTbConfMgr = null;
		mconfusersEvent = null;
		mconfConfigEvent = null;
		mconfVideosEvent = null;
		mAudioEvent = null;
		mconfActivityJump = null;
	}
	//会中配置参数初始化, 需在Join前调用
	public void initConfCofig() {
		mconfConfigEvent = new ConfConfigEvent();
	}
	/**
	 * Created on first use and untouched by unInit, so the same instance is reused across sessions
	 * unless replaced through setConfJoinEvent.
	 */
	public ConfJoinEvent getConfJoinEvent(){
		if(null == mconfJoinEvent){
			mconfJoinEvent = new ConfJoinEvent();
		}
		return mconfJoinEvent;
	}
	public void setConfJoinEvent(ConfJoinEvent confJoinEvent){
             mconfJoinEvent = confJoinEvent;
	}
	public ConfAnnotationEvent getAnnotationEvent(){
		return mconfAnnotationEvent;
	}
	public ConfUsersEvent getConfUsersEvent(){
		return mconfusersEvent;
	}
	public ConfConfigEvent getConfConfigEvent(){
		return mconfConfigEvent;
	}
	public ConfVideosEvent getConfVideoEvent(){
		return mconfVideosEvent;
	}
	public AudioEvent getAudioEvent(){
		return mAudioEvent;
	}
	public TBConfMgr getTbConfMgr(){
		return mTbConfMgr;
	}
	public void setConfNotificationListener(ITBConfNotificationListener listener){
		mlistenerConfNotification = listener;
	}
	public ITBConfNotificationListener getConfNotificationListener(){
		return mlistenerConfNotification;
	}
}
