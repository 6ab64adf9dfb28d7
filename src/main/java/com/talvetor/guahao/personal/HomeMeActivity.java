/*
 * Hosts the personal "me" screen. onCreate sets up an action bar titled 我 with a back icon and
 * enabled home button, then places a new HomeMeFragment in the layout container. Selecting the
 * home item finishes the activity.
 */
package com.talvetor.guahao.personal;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;

@ContentView(R.layout.home_me_activity)
public class HomeMeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = ActionBarHelper
				.setup(this, getSupportActionBar(), "我");
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(R.drawable.icon_back_gray);
		addHomeFragment();
	}

	private void addHomeFragment() {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		HomeMeFragment fragment = new HomeMeFragment();
		// replace removes whatever fragment the container already holds, so only this new instance
		// remains.
		transaction.replace(R.id.layout, fragment);
		transaction.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// Returns true for every item, so each selection is reported as handled even when nothing
		// is done.
		return true;
	}
}
