/*
 * Hosts the expert consultation detail screen. It reads the consult id, doctor, doctor ids and an
 * optional price entity from its launching Intent, sets up a back-arrow action bar, and places an
 * ExpertConsultDetailFragment built from those values in its container. When no price was passed,
 * onCreate starts ConsultTypeLoadTask instead of showing the fragment directly.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.doctor.home.DoctorConsultTypeEntity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_expert_consult_detail)
public class ExpertConsultDetailActivity extends BaseActivity implements View.OnClickListener{

	@Inject
	ServerStub mStub;

	@InjectExtra(KEY_CONSULTID)
	private String consultId;
	@InjectExtra(KEY_DOCTOR)
	private String doctor;
	/**
	 * Optional, so the createIntent overload without a price still launches this screen; the field
	 * then stays null.
	 */
	@InjectExtra(value = KEY_PRICE, optional = true)
	DoctorConsultTypeEntity price;
	@InjectExtra(KEY_DOCTORID)
	String doctorId;
	@InjectExtra(value = KEY_DOCTORUSERID, optional = true)
	private String doctorUserId;
	
	/**
	 * These keys are used both by the createIntent overloads and by the InjectExtra fields, so
	 * both sides must keep the same strings.
	 */
	public static final String KEY_CONSULTID = "com.talvetor.guahao.consult.expert.ExpertConsultDetailActivity.KEY_CONSULTID";
	public static final String KEY_DOCTOR = "com.talvetor.guahao.consult.expert.ExpertConsultDetailActivity.KEY_DOCTOR";
	public static final String KEY_PRICE = "com.talvetor.guahao.consult.expert.ExpertConsultDetailActivity.KEY_PRICE";
	public static final String KEY_DOCTORID = "com.talvetor.guahao.consult.expert.ExpertConsultDetailActivity.KEY_DOCTORID";
	public static final String KEY_DOCTORUSERID = "com.talvetor.guahao.consult.expert.ExpertConsultDetailActivity.KEY_DOCTORUSERID";
	
	public static Intent createIntent(Context context,String consultId, String doctor, DoctorConsultTypeEntity price, String doctorId, String doctorUserId) {
		Intent consultIntent = new Intent();
		consultIntent.setClass(context, ExpertConsultDetailActivity.class);
		consultIntent.putExtra(KEY_CONSULTID, consultId);
		consultIntent.putExtra(KEY_DOCTOR, doctor);
		consultIntent.putExtra(KEY_PRICE, price);
		consultIntent.putExtra(KEY_DOCTORUSERID, doctorUserId);
		consultIntent.putExtra(KEY_DOCTORID, doctorId);
		return consultIntent;
	}
	
	/**
	 * Leaves out the price extra, so onCreate starts ConsultTypeLoadTask.
	 */
	public static Intent createIntent(Context context,String consultId, String doctor, String doctorId, String doctorUserId) {
		Intent consultIntent = new Intent();
		consultIntent.setClass(context, ExpertConsultDetailActivity.class);
		consultIntent.putExtra(KEY_CONSULTID, consultId);
		consultIntent.putExtra(KEY_DOCTOR, doctor);
		consultIntent.putExtra(KEY_DOCTORUSERID, doctorUserId);
		consultIntent.putExtra(KEY_DOCTORID, doctorId);
		return consultIntent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		if (price == null) {
			new ConsultTypeLoadTask(this).execute();
		} else {
			showDetailFragment();
		}
	}
	
	private void setupActionBar() {
		Drawable home = getResources().getDrawable(R.drawable.icon_back_gray);
		ActionBarHelper.setup(this, getSupportActionBar(), home, "咨询详情");
	}

	/**
	 * The fragment receives all five injected values. commitAllowingStateLoss lets the replacement
	 * go through even after the Activity state has been saved, and the change may then be lost if
	 * the Activity is recreated.
	 */
	final void showDetailFragment() {
		ExpertConsultDetailFragment fragment = ExpertConsultDetailFragment.createInstance(consultId, doctorId, price, doctorUserId, doctor);
		getSupportFragmentManager().beginTransaction().replace(R.id.expert_consult_detail_container, fragment).commitAllowingStateLoss();
	}

	/**
	 * Only the action bar home button is handled here, and it closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_home_btn:
				finish();
				break;
		}
		
	}
	
}
