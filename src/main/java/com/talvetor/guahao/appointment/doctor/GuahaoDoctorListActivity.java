/*
 * Shows the doctor list of one department. It reads the department and an isGuahao flag from its
 * launch intent and titles the action bar with the department name. It then hosts a
 * GuahaoDoctorListFragment built from the same two values. The flag is passed on to choose the
 * search call and the doctor page opened on a row tap.
 */
package com.talvetor.guahao.appointment.doctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.guahao_doctor_list_activity_guahao)
public class GuahaoDoctorListActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	@InjectExtra("GuahaoDoctorListActivity.departmentEntity")
	private Department department;
	// 用于控制跳转问诊还是跳转挂号
	@InjectExtra(optional = true, value = "isGuahao")
	private int isGuahao = 0;
	
	/**
	 * The extra keys must match the InjectExtra values on the fields; department is required,
	 * while isGuahao is optional and defaults to 0.
	 */
	public static Intent createIntent(Context context, Department department,
			int isGuahao) {
		Intent intent = new Intent(context, GuahaoDoctorListActivity.class);
		intent.putExtra("GuahaoDoctorListActivity.departmentEntity", department);
		intent.putExtra("isGuahao", isGuahao);
		return intent;
	}

	public static Intent createIntent(Context context, Department department) {
		return createIntent(context, department, 0);
	}

	// ----------------------Activity Life Circle------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both steps below read department, so they run after super.onCreate.
		super.onCreate(savedInstanceState);
		setupActionBar();
		initFragment();

	}

	// ------------------Private Methods--------------------------
	private void setupActionBar() {
		Drawable leftIcon = getResources().getDrawable(
				R.drawable.icon_back_gray);
		String title = department.getDeptName();
		ActionBarHelper.setup(this,
				getSupportActionBar(), leftIcon, title, "", null);
	}

	private void initFragment() {
		GuahaoDoctorListFragment f = GuahaoDoctorListFragment.newInstance(department,isGuahao);
		// replace rather than add, so a recreated activity swaps out the fragment already in the
		// container instead of stacking a second one.
		getSupportFragmentManager().beginTransaction().replace(
				R.id.doctor_list_container, f).commit();
	}

	// ----------------------ActionBar Events----------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		}

	}

}
