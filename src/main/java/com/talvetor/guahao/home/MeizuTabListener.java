/*
 * Listener for one home tab: on selection it either sends the user to login or places that tab's
 * fragment into the activity's content area. It writes currentTag and lastTag on the owning
 * MeizuHomeFragment so a cancelled login can return to the previous tab.
 */
package com.talvetor.guahao.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talvetor.guahao.account.login.LoginActivity;

class MeizuTabListener implements com.actionbarsherlock.app.ActionBar.TabListener {
	final MeizuHomeFragment fragment;
	private final String tag;
	private final Activity activity;
	/**
	 * Cached section fragment for this tab, filled on first selection from the host's lazy cache.
	 */
	private Fragment childFragment;

	public MeizuTabListener(MeizuHomeFragment fragment, Activity activity, String tag) {
		this.fragment = fragment;
		this.activity = activity;
		this.tag = tag;

		// Check to see if we already have a fragment for this tab, probably
		// from a previously saved state.
		childFragment = fragment.getChildFragmentManager().findFragmentByTag(tag);
	}

	@Override
	public void onTabSelected(com.actionbarsherlock.app.ActionBar.Tab tab, FragmentTransaction ft) {
		// lastTag is saved before currentTag changes, so onActivityResult can revert to it.
		fragment.lastTag = fragment.currentTag;
		fragment.currentTag = tag;
		// A login-only tab without a session launches login with code 0 and returns without
		// replacing, so the old content stays visible.
		if (fragment.isNeedLogin(tag) && !fragment.mStub.isLoggedIn()) {
			fragment.getActivity().startActivityForResult(LoginActivity.createIntent(), 0);
			return;
		} else {
			if (this.childFragment == null) {
				childFragment = fragment.getFragmentForTag(tag);
			}
		}
		// android.R.id.content is the activity's root content view; the tag allows
		// findFragmentByTag to locate it later.
		ft.replace(android.R.id.content, childFragment, tag);
	}

	@Override
	public void onTabUnselected(com.actionbarsherlock.app.ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(com.actionbarsherlock.app.ActionBar.Tab tab, FragmentTransaction ft) {

		// Same flow as onTabSelected, but the tag fields are left unchanged because the tab is
		// already current.
		if (fragment.isNeedLogin(tag) && !fragment.mStub.isLoggedIn()) {
			fragment.getActivity().startActivityForResult(LoginActivity.createIntent(), 0);
			return;
		} else {
			if (this.childFragment == null) {
				childFragment = fragment.getFragmentForTag(tag);
			}
		}
		ft.replace(android.R.id.content, childFragment, tag);
	}

}
