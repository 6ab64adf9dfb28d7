/*
 * Hosts the two-page self-diagnosis pager, with the picture on page 0 and the list on page 1, and
 * owns the sex value that both pages read through getSex. A page change swaps the pagination dots,
 * rebuilds the action bar and pushes the sex into the adapter: setSexForPage for page 0 and
 * notifySexChanged for page 1. On the list page, the action bar's right button toggles between man
 * and woman. On the first launch it opens SexChooseActivity with request code 1, and when that
 * returns RESULT_OK it takes the chosen sex from preferences.
 */
package com.talvetor.guahao.intelligent;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 智能导诊 -> 症状选择 -> 症状筛选
 */
@ContentView(R.layout.gh_activity_diagnose_choose)
public class SelfDiagnoseActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	@InjectView(R.id.organ_home_view_pager)
	private ViewPager pager;
	@InjectView(R.id.organ_image_index)
	private ImageView imageIndex;
	@InjectView(R.id.organ_list_index)
	private ImageView listIndex;
	AlertDialog dialog = null;
	private String hospitalId;

	SharedPreferences settings = null;

	/**
	 * Starts as MAN and is changed by setSex, by the sex chooser's result and by the action-bar
	 * toggle.
	 */
	private int sex = SelfDiagnosePicFragment.MAN;

	public void setSex(int sex) {
		this.sex = sex;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化ActionBar
		setupActionBar();
		// 初始化控件
		initViews();
	}

	private void setupActionBar() {
		Drawable leftIcon = getResources().getDrawable(R.drawable.icon_back_gray);
		ActionBarHelper.setup(this, this.getSupportActionBar(),
				leftIcon, getString(R.string.fengzheng), "", null).setHomeButtonEnabled(true);
	}

	private void setupActionBarWithIcon(Drawable rightIcon) {
		Drawable leftIcon = getResources().getDrawable(R.drawable.icon_back_gray);
		// The right-hand text reads male only for MAN; any other value shows female.
		ActionBarHelper.setup(this, this.getSupportActionBar(),
				leftIcon, getString(R.string.fengzheng), getString(sex == SelfDiagnosePicFragment.MAN ? R.string.sex_male : R.string.sex_female), rightIcon).setHomeButtonEnabled(true);
	}

	/**
	 * 初始化控件与内容
	 */
	private void initViews() {
		settings = getSharedPreferences("setting_infos", MODE_PRIVATE);
		imageIndex.setImageResource(R.drawable.icon_pagination_checked);
		listIndex.setImageResource(R.drawable.icon_pagination_common);

		// 初始化相关页面
		Intent intent = getIntent();
		hospitalId = intent
				.getStringExtra("hospitalId");
		pager.setAdapter(new SelfDiagnosePagerAdapter(
				getSupportFragmentManager(), hospitalId));
		pager.setOnPageChangeListener(this);

		// 是否第一次进入
		if (settings.getBoolean("organ_first_open", true)) {
			// The flag is cleared before the chooser starts, so the chooser opens only on the
			// first launch, even if the user backs out of it.
			settings.edit().putBoolean("organ_first_open", false).commit();
			// 第一次则进入选择性别提示页面，请求码为1
			Intent intentResult = new Intent(this, SexChooseActivity.class);
			startActivityForResult(intentResult, 1);
		}
	}

	/**
	 * 切换之前
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	/**
	 * 切换之时
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * 切换之后
	 */
	@Override
	public void onPageSelected(int position) {
		if (position == 0) {// 首页
			imageIndex.setImageResource(R.drawable.icon_pagination_checked);
			listIndex.setImageResource(R.drawable.icon_pagination_common);
			setupActionBar();
			refreshFirstPage();
		} else if (position == 1) {// 列表页
			listIndex.setImageResource(R.drawable.icon_pagination_checked);
			imageIndex.setImageResource(R.drawable.icon_pagination_common);
			// A sex other than MAN or WOMAN leaves the action bar as it was, although the second
			// page is still refreshed.
			if (sex == SelfDiagnosePicFragment.MAN) {
				Drawable rightIcon = getResources().getDrawable(
						R.drawable.icon_diagnose_list_man);
				setupActionBarWithIcon(rightIcon);
			} else if (sex == SelfDiagnosePicFragment.WOMAN) {
				Drawable rightIcon = getResources().getDrawable(
						R.drawable.icon_diagnose_list_woman);
				setupActionBarWithIcon(rightIcon);
			}
			refreshSecondPage();
		}
	}

	/**
	 * 关闭选择性别提示页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// 关闭选择性别页面
			if (resultCode == RESULT_OK) {
				// The chosen sex is read back from the setting_sex preference, defaulting to MAN,
				// rather than from the returned Intent.
				int sex = getSharedPreferences("setting_infos", MODE_PRIVATE).getInt("setting_sex",
						SelfDiagnosePicFragment.MAN);
				this.sex = sex;
				refreshFirstPage();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新第一页
	 */
	public void refreshFirstPage() {
		SelfDiagnosePagerAdapter adapter = (SelfDiagnosePagerAdapter) pager
				.getAdapter();
		// Pushes the sex to page 0 only; page 1 is updated separately through refreshSecondPage.
		adapter.setSexForPage(0, sex);
	}

	/**
	 * 刷新第二页
	 */
	public void refreshSecondPage() {
		SelfDiagnosePagerAdapter adapter = (SelfDiagnosePagerAdapter) pager
				.getAdapter();
		adapter.notifySexChanged(1);
	}

	/**
	 * 选择性别获取当前性别
	 */
	public int getSex() {
		return sex;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			// On the list page, home returns to page 0, which triggers onPageSelected(0) and its
			// refresh. Only on page 0 does home finish the activity.
			if (pager.getCurrentItem() == 0) {
				finish();
			} else {
				pager.setCurrentItem(0);
			}
			break;
		case R.id.actionbar_next_step:
			// Any value other than MAN switches to MAN, so the toggle alternates between the two.
			if (sex == SelfDiagnosePicFragment.MAN) {
				sex = SelfDiagnosePicFragment.WOMAN;
				Drawable rightIcon = getResources().getDrawable(
						R.drawable.icon_diagnose_list_woman);
				setupActionBarWithIcon(rightIcon);
			} else {
				sex = SelfDiagnosePicFragment.MAN;
				Drawable rightIcon = getResources().getDrawable(
						R.drawable.icon_diagnose_list_man);
				setupActionBarWithIcon(rightIcon);
			}
			refreshSecondPage();
			break;
		}
	}

}
