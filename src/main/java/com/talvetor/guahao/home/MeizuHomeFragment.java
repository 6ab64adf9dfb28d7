/*
 * Hosts the four home sections as action bar tabs. onCreate rebuilds the bar with one tab per
 * section, each with a MeizuTabListener that swaps the section fragment into the content area, and
 * selects the tab given by the "page" argument. currentTag and lastTag are shared with the
 * listeners: a tab that needs login launches the login screen with request code 0, and
 * onActivityResult with onResume then restores or keeps the chosen tab. Section fragments are
 * created lazily and cached in fields so switching tabs reuses them.
 */
package com.talvetor.guahao.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.order.HomeAppointmentFragment;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.push.receiver.NotificationHelper;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.smartbar.SmartBarUtils;
import com.talvetor.guahao.consult.after.followupvisit.ConsultHomeFragment;
import com.talvetor.guahao.discovery.HomeDiscoveryFragment;
import com.talvetor.guahao.personal.HomeMeFragment;
import com.lanberio.finddoctor.activity.R;

public class MeizuHomeFragment extends BaseFragment {
	private com.actionbarsherlock.app.ActionBar.Tab guahaoTab;
	private com.actionbarsherlock.app.ActionBar.Tab consultTab;
	private com.actionbarsherlock.app.ActionBar.Tab discoveryTab;
	private com.actionbarsherlock.app.ActionBar.Tab meTab;

	private HomeAppointmentFragment homeFragment;
	private ConsultHomeFragment consultHomeFragment;
	private HomeDiscoveryFragment discoverFragment;
	private HomeMeFragment homeMeFragment;

	private static final String TAG_GUAHAO = "TAG_GUAHAO";
	private static final String TAG_ZIXUN = "TAG_ZIXUN";
	private static final String TAG_DISCOVERY = "TAG_DISCOVERY";
	private static final String TAG_BINLI = "TAG_BINLI";
	/**
	 * Tag of the tab the user last chose; package-private so MeizuTabListener can update it.
	 */
	String currentTag = TAG_GUAHAO;
	/**
	 * Tag before the last change; starts empty, and onActivityResult falls back to it when login
	 * is cancelled.
	 */
	String lastTag = "";
	/**
	 * Set by onActivityResult and consumed by onResume, which reselects the tab after the login
	 * screen returns.
	 */
	private boolean isTabChange = false;
	
	private com.actionbarsherlock.app.ActionBar smartBar;

	@Inject
	ServerStub mStub;

	public static MeizuHomeFragment createInstance(int fragmentType) {
		MeizuHomeFragment fragment = new MeizuHomeFragment();

		Bundle args = new Bundle();
		args.putInt("page", fragmentType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "page" argument defaults to 0, the first tab, when absent.
		currentTag = getTabTag(getArguments().getInt("page", 0));
		smartBar = getSherlockActivity().getSupportActionBar();
		// Hidden and cleared first, so a re-created fragment does not add a second set of tabs to
		// the shared bar.
		smartBar.hide();
		smartBar.removeAllTabs();

		guahaoTab = smartBar.newTab()
				.setCustomView(R.layout.home_meizu_guahao)
				.setTabListener(new MeizuTabListener(this, getActivity(), TAG_GUAHAO));
		smartBar.addTab(guahaoTab);

		consultTab = smartBar
				.newTab()
				.setCustomView(R.layout.home_meizu_consult)
				.setTabListener(new MeizuTabListener(this, getActivity(), TAG_ZIXUN));
		smartBar.addTab(consultTab);

		discoveryTab = smartBar
				.newTab()
				.setCustomView(R.layout.home_meizu_discovery)
				.setTabListener(new MeizuTabListener(this, getActivity(), TAG_DISCOVERY));
		smartBar.addTab(discoveryTab);

		meTab = smartBar
				.newTab()
				.setCustomView(R.layout.home_meizu_me)
				.setTabListener(new MeizuTabListener(this, getActivity(), TAG_BINLI));
		smartBar.addTab(meTab);

		// 2 is ActionBar.NAVIGATION_MODE_TABS, needed for the tabs to be shown and selectable.
		smartBar.setNavigationMode(2);
		
		NotificationHelper.getInstance(getActivity()).cancelNotification();
		SmartBarUtils.configureTabs(smartBar, true);
		SmartBarUtils.configureBar(smartBar, true);
		
		// Selecting the tab runs its listener, which creates the section fragment and places it in
		// the content area.
		smartBar.selectTab(getCurrentTab(getTabTag(getArguments().getInt("page", 0))));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Code 0 is the login request launched by MeizuTabListener; without RESULT_OK the tab
		// falls back to the previous one.
		case 0:
			if (resultCode != Activity.RESULT_OK) {
				currentTag = lastTag;
			}
			// The tab cannot be selected here directly, so onResume does it after the fragment
			// resumes.
			isTabChange = true;
			break;
		default:
			// Other request codes go to every cached section fragment; sections never opened are
			// null and skipped.
			if (homeFragment != null) {
				homeFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (homeMeFragment != null) {
				homeMeFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (discoverFragment != null) {
				discoverFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}

	final boolean isNeedLogin(String tag) {

		// Only the last section, TAG_BINLI, requires login.
		if (TAG_BINLI.equals(tag)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null for any other string, such as the empty initial value of lastTag.
	 */
	private com.actionbarsherlock.app.ActionBar.Tab getCurrentTab(String mCurrentTabTag) {
		if (TAG_GUAHAO.equals(mCurrentTabTag)) {
			return guahaoTab;
		} else if (TAG_ZIXUN.equals(mCurrentTabTag)) {
			return consultTab;
		} else if (TAG_DISCOVERY.equals(mCurrentTabTag)) {
			return discoveryTab;
		} else if (TAG_BINLI.equals(mCurrentTabTag)) {
			return meTab;
		}
		return null;
	}

	/**
	 * 根据tag获取fragment，同时将fragment初始化
	 */
	final Fragment getFragmentForTag(String tag) {
		// Each fragment is built only on first request and then reused; an unknown tag returns
		// null.
		Fragment fragment = null;
		if (TAG_GUAHAO.equals(tag)) {
			if (homeFragment == null) {
				homeFragment = new HomeAppointmentFragment();
			}
			fragment = homeFragment;
		} else if (TAG_ZIXUN.equals(tag)) {
			if (consultHomeFragment == null) {
				consultHomeFragment = new ConsultHomeFragment();
			}
			fragment = consultHomeFragment;
		} else if (TAG_DISCOVERY.equals(tag)) {
			if (discoverFragment == null) {
				discoverFragment = HomeDiscoveryFragment.newInstence();
			}
			fragment = discoverFragment;
		} else if (TAG_BINLI.equals(tag)) {
			if (homeMeFragment == null) {
				homeMeFragment = new HomeMeFragment();
			}
			fragment = homeMeFragment;
		}
		return fragment;
	}

	/**
	 * Maps 0 to 3 onto the four tags in tab order; other values keep the TAG_GUAHAO default, so
	 * page 7 opens the first tab.
	 */
	private String getTabTag(int page) {
		String mTabTag = TAG_GUAHAO;
		switch (page) {
		case 0:
			mTabTag = TAG_GUAHAO;
			break;
		case 1:
			mTabTag = TAG_ZIXUN;
			break;
		case 2:
			mTabTag = TAG_DISCOVERY;
			break;
		case 3:
			mTabTag = TAG_BINLI;
			break;
		}
		return mTabTag;
	}

	/**
	 * Selecting goes through the tab listener, so login checks still apply.
	 */
	public void turnToFragment(int page) {
		smartBar.selectTab(getCurrentTab(getTabTag(page)));
	}

	/**
	 * Swaps the discovery tab icon between the red-dot and the plain selector drawables.
	 */
	public void setTageType(boolean redFlag) {
		if (redFlag) {
			((ImageView) discoveryTab.getCustomView().findViewById(R.id.tabDiscovery_icon))
					.setImageResource(R.drawable.ic_tab_discovery_selector_redpoint_meizu);
		} else {
			((ImageView) discoveryTab.getCustomView().findViewById(R.id.tabDiscovery_icon))
					.setImageResource(R.drawable.ic_tab_discovery_selector_meizu);
		}
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Reset before selecting so later resumes do not repeat the selection.
	    if(isTabChange) {
	    	isTabChange = false;
	    	smartBar.selectTab(getCurrentTab(currentTag));
	    }
	    
	}


}
