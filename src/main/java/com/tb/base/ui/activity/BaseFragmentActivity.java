/*
 * FragmentActivity base that mirrors BaseActivity: it registers in ActivityMgr by class name on
 * create, removes itself on destroy, and sends event 21 to EventHandle on start or stop depending
 * on ActivityUtils' background check.
 */
package com.tb.base.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tb.base.datahandle.EventHandle;
import com.tb.base.utils.ActivityUtils;

public class BaseFragmentActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		ActivityMgr.getInstance().Put(this.getClass().getName(), this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityMgr.getInstance().Remove(this.getClass().getName());
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(!ActivityUtils.isAppBackground(getApplication()))
		{
			EventHandle.getInstance().SendEvent(21, 2);
		}
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if(ActivityUtils.isAppBackground(getApplication()))
		{
			// Only the stop path passes the activity's class; the start path sends two arguments.
			EventHandle.getInstance().SendEvent(21, 1, this.getClass());
		}
	}

	/**
	 * 网络变化通知
	 */
	public void onNetWorkChanged(boolean NetWorkState)
	{
		
	}
	
}
