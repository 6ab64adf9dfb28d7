/*
 * Supplies the three guide pages to a ViewPager, pairing background and content images by index
 * and passing the shared enter flag to each page.
 */
package com.talvetor.guahao.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanberio.finddoctor.activity.R;

public class GuidePagerAdapter extends FragmentPagerAdapter {

	private int[] backgroundImages = new int[] { R.drawable.gh_guide_bg, R.drawable.gh_guide_bg, R.drawable.gh_guide_bg };
	private int[] guideImages = new int[] { R.drawable.gh_guide_00, R.drawable.gh_guide_01, R.drawable.gh_guide_02};
	private boolean showEnter = true;
	/**
	 * Affects only pages created after the call, because FragmentPagerAdapter calls getItem only
	 * for pages that its FragmentManager does not already hold.
	 */
	public void setShowEnter(boolean showEnter) {
		this.showEnter = showEnter;
	}

	public GuidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int i) {
		// Both arrays are indexed with i, so they must keep the same length as getCount.
		return GuidePageFragment.newInstance(backgroundImages[i], guideImages[i], showEnter);
	}

	@Override
	public int getCount() {
		return backgroundImages.length;
	}

}
