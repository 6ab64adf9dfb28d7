/*
 * Hosts the consult-detail screen. It takes a consult id from its launching intent, sets up the
 * action bar with a gray back icon and a fixed Chinese title, and places a
 * BeforeConsultDetailFragment built from that id in its container.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_expert_consult_detail)
public class BeforeConsultDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The key must match the string createIntent writes, or the id is not found in the extras.
	 */
	@InjectExtra("com.talvetor.guahao.consult.expert.ExpertConsultDetailActivity.KEY_CONSULTID")
	private String				consultId;

	public static Intent createIntent(Context context, String consultId) {
		Intent intent = new Intent();
		intent.setClass(context, BeforeConsultDetailActivity.class);
		intent.putExtra("com.talvetor.guahao.consult.expert.ExpertConsultDetailActivity.KEY_CONSULTID", consultId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		initFragment();
	}

	private void initActionBar() {
		Drawable homeDrawable = getResources().getDrawable(R.drawable.icon_back_gray);
		ActionBarHelper.setup(this, getSupportActionBar(), homeDrawable, "咨询详情");
	}

	/**
	 * Replaces the container's contents on every onCreate, so a recreated activity gets a fresh
	 * fragment.
	 */
	private void initFragment() {
		BeforeConsultDetailFragment fragment = BeforeConsultDetailFragment
				.createInstance(consultId);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.expert_consult_detail_container, fragment).commit();
	}

	/**
	 * Closes the screen when the action bar's home button id is clicked.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		default:
			break;
		}
	}

}
