/*
 * Lets the user pick a sex and stores it as setting_sex in setting_infos: 0 for the man button and
 * 1 for the woman button, the values the picture fragment reads as MAN and WOMAN. Every click
 * finishes the screen with RESULT_OK.
 */
package com.talvetor.guahao.intelligent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_intelligent_sex_choose)
public class SexChooseActivity extends BaseActivity implements
		View.OnClickListener {

    @InjectView(R.id.man)
	private TextView manButton;

	@InjectView(R.id.woman)
	private TextView womanButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		manButton.setOnClickListener(this);
		womanButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		SharedPreferences preferences = getSharedPreferences("setting_infos",
				Context.MODE_PRIVATE);
		switch (v.getId()) {
		case R.id.man:
			// commit writes synchronously, so the value is stored before the screen finishes.
			preferences.edit().putInt("setting_sex", 0).commit();
			break;
		case R.id.woman:
			preferences.edit().putInt("setting_sex", 1).commit();
			break;
		default:
			break;
		}

		setResult(Activity.RESULT_OK);
		this.finish();
	}

}
