/*
 * Hosts two tabs for a hospital's inner navigation: a plane graph view and the floor list of
 * HospitalFloorsFragment. On first creation NavigationInfoTask loads the navigation data for the
 * injected hospitalId and hands it to an InnerNavigationCallbackImpl. After recreation the saved
 * url and id go straight to setupTabs without a reload. The screen size, a top offset and the
 * action bar height are measured first and passed to the plane graph tab as a serializable
 * ScreenInfo. The menu key opens the options menu and the home button closes the page.
 */
package com.talvetor.guahao.hospital.navigation;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_hospital_inner_navigation)
public class HospitalInnerNavigationActivity extends BaseActivity implements
		TabChangeListener {
	private TabManager tabManager;
	/**
	 * Together with navigationId, these are the values saved on recreation and handed back to
	 * setupTabs, so after recreation the tabs can be rebuilt only from what these fields held.
	 */
	String navigationUrl;
	String navigationId;
	public ScreenInfo screenInfo = new ScreenInfo();
    private final String urlKey = "hospital_inner_navigation_url";
    private final String idKey = "hospital_inner_navigation_id";
	// 声明成员变量
	@InjectView(android.R.id.tabhost)
	TabHost tabHost;

	@InjectExtra("hospitalId")
	private String hospitalId = "";

	@InjectView(R.id.hospital_inner_navigation_null)
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		// Must run before any tabs are built, because buildPlaneArgs puts screenInfo into the
		// plane graph arguments.
		initScreenInfo();

		if (savedInstanceState == null) {
			NavigationInfoTask task = new NavigationInfoTask(this,
					hospitalId, new InnerNavigationCallbackImpl(this));
			task.execute();
		}else{
			navigationUrl = savedInstanceState.getString(urlKey);
			navigationId = savedInstanceState.getString(idKey);
			setupTabs(navigationUrl, navigationId);
		}

	}

	private void initActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this,
				getSupportActionBar(), R.string.floor_navigation);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(R.drawable.icon_back_gray);
	}

	private void initScreenInfo() {
		@SuppressWarnings("deprecation")
		WindowManager wm = getWindowManager();
		@SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		screenInfo.setWidth(width);
		screenInfo.setHeight(height);
        // 25 dp converted to pixels and rounded up; at density 1.5 this gives ceil(37.5) = 38.
        screenInfo.setTopOffset((int) Math.ceil((25 * getResources().getDisplayMetrics().density)));
        screenInfo.setActionBarHeight(getActionBarHeight());
	}

    private int getActionBarHeight() {
        int height = getSupportActionBar().getHeight();
        // A height of 0, as before layout, falls back to the theme's actionBarSize: the platform
        // attribute from Honeycomb on, the app's own attribute before it. If neither resolves, 0
        // is returned.
        if (height == 0) {
            TypedValue tv = new TypedValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    height = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                }
            }
            else {
                if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                    height = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                }
            }
        }
        return height;
    }

	/**
	 * 构建Tab形式的框架
	 */
	void setupTabs(String planeGraghUrl, String navigationId) {
		// setup is required before adding tabs to a TabHost found by id rather than through a
		// TabActivity.
		tabHost.setup();

		tabManager = new TabManager(this, tabHost, R.id.mytabcontent);
		// Tab switches reach onTabChanged, which only logs the tab id.
		tabManager.setTabChangeListener(this);

		tabHost.setCurrentTab(0);
        //平面图
		tabManager
				.addTab(
						tabHost.newTabSpec("plane_grap").setIndicator(
								inflateTab(R.layout.tab_home_layout)),
						HospitalPlaneGraghFragment.class, buildPlaneArgs(planeGraghUrl));
        //分层导览
		tabManager.addTab(tabHost.newTabSpec("floors").setIndicator(
				inflateTab(R.layout.tab_letter_layout)),
				HospitalFloorsFragment.class, buildFloorsArgs(navigationId));
	}

	private View inflateTab(int resId) {
		return LayoutInflater.from(this).inflate(resId, null);

	}

	private Bundle buildPlaneArgs(String url) {
		Bundle bundle = new Bundle();
		// Type 0 here; the floor list passes 1 with its own gragh_url when it opens a floor image.
		bundle.putSerializable("gragh_type", 0);
		bundle.putString("gragh_url", url);
		bundle.putSerializable("screen_info", screenInfo);
		return bundle;
	}

	private Bundle buildFloorsArgs(String navigationId) {
		Bundle bundle = new Bundle();
		// Same key that HospitalFloorsFragment reads from its arguments on first creation.
		bundle.putString(HospitalFloorsFragment.NAVIGATION_ID, navigationId);
		return bundle;
	}

	@Override
	public void onTabChanged(String tabId) {
		Log.e(getClass().getSimpleName(), "tabId: " + tabId);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens the options menu and is consumed; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			openOptionsMenu();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
        // onCreate reads these back with the same keys after recreation instead of reloading.
        outState.putString(urlKey, navigationUrl);
        outState.putString(idKey, navigationId);
		super.onSaveInstanceState(outState);
	}
}
