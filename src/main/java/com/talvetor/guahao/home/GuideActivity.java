/*
 * Builds the first-run guide screen by attaching a GuidePagerAdapter to the pager.
 */
package com.talvetor.guahao.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lanberio.finddoctor.activity.R;

/**
 * 首次打开时的引导页：三张图片左右滑动，点击最后一张结束。
 * 由 WelcomeActivity 打开在首页之上，所以最后一页只关闭引导，不再打开首页。
 */
public class GuideActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gh_activity_guide);
		ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
		GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager());
		// Turned off before setAdapter, so the pager builds its pages with the flag already in
		// place.
		adapter.setShowEnter(false);
		pager.setAdapter(adapter);
	}
}
