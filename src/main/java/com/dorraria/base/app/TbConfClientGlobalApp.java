/*
 * Holds a single eagerly built instance, reached through getInstance, that owns a ConfApi, a
 * notification manager, a dialog manager and a WindowManager.LayoutParams; each getter returns the
 * same object on every call, so all callers share these objects and can change them.
 */
package com.dorraria.base.app;

import android.view.WindowManager;

import com.tb.base.ui.notification.TBNotificationMgr;
import com.tb.base.ui.notification.TbDialogMgr;
import com.dorraria.conf.api.ConfApi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TbConfClientGlobalApp {
	static private TbConfClientGlobalApp m_instance = new TbConfClientGlobalApp();
	private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
	public TBNotificationMgr mnotificationMgr = new TBNotificationMgr();
	public TbDialogMgr mdlgMgr = new TbDialogMgr();
	private ConfApi  mconfApi = null;
	/**
	 * Instance initializers run before the constructor body, so LOG is already set when the
	 * constructor logs.
	 */
	private Logger LOG = LoggerFactory.getLogger(TbConfClientGlobalApp.class);
	
	public ConfApi getConfApi() {
		return mconfApi;
	}

	static public  TbConfClientGlobalApp getInstance(){
		return m_instance;
	}
	
	private TbConfClientGlobalApp(){
		LOG.debug("TbConfClientGlobalApp()");
		mconfApi = new ConfApi();
	}

	public WindowManager.LayoutParams getMywmParams() {
		return wmParams;
	}
}
