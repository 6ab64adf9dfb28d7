/*
 * Activity base for list screens. On create it registers in ActivityMgr under its class name, and
 * on destroy it is removed. Start and stop send event 21 to EventHandle depending on
 * ActivityUtils' background check. Each resume attaches an image-loader PauseOnScrollListener to
 * listView, and the two pause flags are saved and restored with instance state.
 */
package com.tb.base.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.tb.base.datahandle.EventHandle;
import com.tb.base.utils.ActivityUtils;

public class AbsListViewBaseActivity  extends Activity {
	protected static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
	protected static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";
	protected boolean pauseOnScroll = false;
	protected boolean pauseOnFling = true;
	/**
	 * Subclasses must assign this before onResume, because applyScrollListener uses it there.
	 */
	public AbsListView listView;
	public ImageLoader imageLoader = ImageLoader.getInstance(); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		// Keyed by class name, so a second instance of the same class replaces the first in the
		// registry.
		ActivityMgr.getInstance().Put(this.getClass().getName(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityMgr.getInstance().Remove(this.getClass().getName());
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		pauseOnScroll = savedInstanceState.getBoolean(STATE_PAUSE_ON_SCROLL, false);
		// Defaults match the field initialisers, so a bundle without these keys leaves scroll
		// pausing off and fling pausing on.
		pauseOnFling = savedInstanceState.getBoolean(STATE_PAUSE_ON_FLING, true);
	}

	@Override
    public void onResume()
    {
		super.onResume();
		applyScrollListener();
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
			EventHandle.getInstance().SendEvent(21, 1, this.getClass());
		}
	}

	/**
	 * 网络变化通知
	 */
	public void onNetWorkChanged(boolean NetWorkState)
	{
		
	}
	
	private void applyScrollListener() {

		// A new listener replaces the previous one on each resume, so flag changes take effect at
		// the next resume.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));		 
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
		outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
