/*
 * Shows the image of one floor, whose url arrives as the optional gragh_url extra. onCreate sets
 * up the action bar with a back icon, then puts an ImagePreviewFragment into the floors layout,
 * holding a one-element url list and starting at index 0. The url is saved across recreation and
 * restored before the fragment is built, and the home button finishes the activity.
 */
package com.talvetor.guahao.hospital.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_hospital_pics)
public class HospitalFloorsNavigationActivity extends BaseActivity {
	@InjectExtra(value = "gragh_url", optional = true)
	private String url;
	public ScreenInfo screenInfo = new ScreenInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		showNavigationImage(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("hospital_floors_navigation_url", url);
	}

	private void initActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this,
				getSupportActionBar(), R.string.floor_navigation);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(R.drawable.icon_back_gray);
	}

	private void showNavigationImage(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// After recreation the saved url replaces the injected extra.
			url = savedInstanceState.getString("hospital_floors_navigation_url");
		}
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(url);
		Fragment fragment = ImagePreviewFragment.createInstance(this, urls, 0, true);
		// replace rather than add, so the preview fragment restored after recreation is swapped
		// out instead of a second one being stacked on it.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.floors_navigation_layout, fragment).commit();
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			finish();
			break;
		}
		}
		// Returns true for every menu item, so none is passed on to the base activity.
		return true;
	}
}
