/*
 * Splash screen: it sets the logo and delay for the install channel, then hands off to a
 * SplashTask through a short delayed message. shouldShowGuide records a guide version in
 * preferences and starts GuideActivity when the stored value is lower.
 */
package com.talvetor.guahao.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.talvetor.guahao.common.base.BaseActivity2;
import com.lanberio.finddoctor.activity.R;

public class WelcomeActivity extends BaseActivity2 {
	/**
	 * Milliseconds, raised to 1400 for one channel; WelcomeActivity does not read it itself.
	 */
	int splashDelay = 900;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gh_activity_welcome);
		ImageView img = (ImageView) this.findViewById(R.id.imgLogo);
		// The null check comes first because the channel name may be absent; the prefix test then
		// changes the logo and delay.
		if (null != this.getChannelName() && this.getChannelName().startsWith("tengxun")) {
			img.setImageResource(R.drawable.welcome_logo_qq);
			this.splashDelay = 1400;
		}
		// The 100 ms delay lets onCreate return and the layout appear before the splash work
		// starts.
		handler.sendEmptyMessageDelayed(0, 100);
	}

	/**
	 * Field initializers run at construction, so the handler exists before onCreate uses it,
	 * despite appearing later in the source.
	 */
	private Handler handler = new WelcomeHandler(this);
	
	final boolean shouldShowGuide() {
		boolean isShow = false;
		// Bumping this constant shows the guide again to users who saw an older one.
		int versionCode = 2;
		SharedPreferences sp = getSharedPreferences("setting_infos", MODE_PRIVATE);
		// On first launch the stored value defaults to 0, so 2 > 0 shows the guide and stores 2;
		// on the next launch 2 > 2 is false.
		if (versionCode > sp.getInt("is_first_open_int", 0)) {
			// Saved before starting the guide, so it is not shown again even if the guide is left
			// early.
			sp.edit().putInt("is_first_open_int", versionCode)
					.commit();
			isShow = true;
			startActivity(new Intent(this, GuideActivity.class));
		}
		return isShow;
	}
}
