/*
 * Hosts the hospital list screen. It keeps the current search conditions (area, sort key,
 * wait-time and level flags), shows them on a bottom bar, and pushes them into the embedded
 * HospitalListFragment through refreshList. The area button opens a separate chooser activity
 * (request 11), while sort and screening put a reused popup view into a shared bottom container,
 * with panelMode recording which panel is open. The header opens HospitalSearchActivity (request
 * 12), and a hospital picked there is returned as this activity's own result.
 */
package com.talvetor.guahao.appointment.hospital;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.city.CurrentAreaChooseActivity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.hospital.home.CityLocator;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 医院列表
 */
@ContentView(R.layout.hospital_list_activity_guahao)
public class HospitalListActivity extends BaseActivity implements
		View.OnClickListener {
	public static Intent createIntent(Context c) {
		return new Intent(c, HospitalListActivity.class);
	}

	@InjectView(R.id.hospital_list_headview_layout)
	private View headviewLayout;

	@InjectView(R.id.hospital_list_bottom_area)
	private View bottomArea;
	@InjectView(R.id.hospital_list_bottom_area_text)
	TextView bottomAreaText;
	@InjectView(R.id.hospital_list_bottom_sort)
	private View bottomSort;
	@InjectView(R.id.hospital_list_bottom_sort_text)
	TextView bottomSortText;
	@InjectView(R.id.hospital_list_bottom_screening)
	private View bottomScreening;
	@InjectView(R.id.hospital_list_bottom_screening_text)
	TextView bottomScreeningText;
	@InjectView(R.id.hospital_list_bottom_popup)
	private LinearLayout bottomPopup;

	HospitalListFragment fragment;

	AreaChooseLayout areaPopup;

	private SortPopupView sortPopup;

	private ScreeningPopupView screeningPopup;

	@Inject
	ServerStub mStub;

	/**
	 * Condition defaults match HospitalListFragment.newInstance(), so both sides start from the
	 * same state when no city is stored.
	 */
	String areaId;
	String areaName;
	String sortId = "region_sort";
	int waitTimeFlag = -1;
	int levelFlag = -1;

	/**
	 * 当前被显示的面板
	 * 
	 * 0为都没有显示 1为area面板 2为sort面板 3为screening面板
	 */
	private int panelMode = 0;

	CityEntity currentCity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initActionBar();
		initViews();
	}

	private void initActionBar() {
		getSupportActionBar().hide();
	}

	private void initViews() {
		headviewLayout.setOnClickListener(this);
		bottomPopup.removeAllViews();
		bottomPopup.setVisibility(View.GONE);
		bottomPopup.setOnClickListener(this);
		bottomArea.setOnClickListener(this);
		bottomSort.setOnClickListener(this);
		bottomScreening.setOnClickListener(this);

		// A stored city seeds the area fields and the fragment's arguments. Without one, the
		// fragment starts with no area and CityLocator is started with an AreaChangeListener bound
		// to this activity.
		currentCity = mStub.getCity();
		if (currentCity != null) {
			areaId = currentCity.getAreaId();
			areaName = currentCity.getAreaName();
			setAreaText(bottomAreaText, areaName);
			fragment = HospitalListFragment.newInstance(areaId, areaName,
					sortId, waitTimeFlag, levelFlag);
		} else {
			fragment = HospitalListFragment.newInstance();
			loadDefaultCity();
		}

		// replace swaps out whatever fragment already sits in hospital_list_layout rather than
		// adding a second list on top of it.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.hospital_list_layout, fragment,
						"HospitalListActivity.fragment_tag").commit();
	}

	private void loadDefaultCity() {
		new CityLocator().startLocation(this, new AreaChangeListener(this), mStub);
	}

	/**
	 * Closes any open panel and forwards all five condition fields. The fragment reloads only when
	 * something other than the area name differs from what it holds.
	 */
	final void refreshList() {
		hidePanel();
		fragment.updateSearchCondition(areaId, areaName, sortId, waitTimeFlag,
				levelFlag);
	}

	final void hidePanel() {
		panelMode = 0;
		bottomPopup.removeAllViews();
		bottomPopup.setVisibility(View.GONE);
	}

	/**
	 * Marks the area panel open and clears the popup, but leaves the container hidden because the
	 * choice happens in another activity. The result handler then returns panelMode to 0, through
	 * refreshList on success or through hidePanel otherwise.
	 */
	private void resetAreaPanel() {
		panelMode = 1;
		bottomPopup.removeAllViews();
		showAreaPanel();
	}

	private void showAreaPanel() {
		startActivityForResult(CurrentAreaChooseActivity.createIntent(this), 11);
		overridePendingTransition(R.anim.area_select_in,
				R.anim.area_select_back_out);
	}

	private void showSortPanel() {
		panelMode = 2;
		bottomPopup.removeAllViews();
		bottomPopup.setVisibility(View.VISIBLE);
		bottomPopup.addView(getSortView());
	}

	/**
	 * The cached popup is given the activity's flags on every opening, so with waitTimeFlag 1 and
	 * levelFlag -1 it shows exactly that state rather than whatever it displayed last.
	 */
	private void showScreeningPanel() {
		panelMode = 3;
		bottomPopup.removeAllViews();
		bottomPopup.setVisibility(View.VISIBLE);
		ScreeningPopupView popup = getScreeningView();
		popup.setSelected(waitTimeFlag, levelFlag);
		bottomPopup.addView(popup);
	}

	/**
	 * Built lazily and reused. The active sortId is passed in on every call, so the popup is
	 * always told the current sort before it is shown.
	 */
	private View getSortView() {
		if (sortPopup == null) {
			sortPopup = new SortPopupView(this);
			sortPopup
					.setItemChangeListener(new HospitalListSelectionListener(
							this));
		}
		sortPopup.setCurrentSort(sortId);
		return sortPopup;
	}

	private ScreeningPopupView getScreeningView() {
		if (screeningPopup == null) {
			screeningPopup = new ScreeningPopupView(this);
			screeningPopup.setListener(new HospitalListScreeningListener(this));
		}
		return screeningPopup;
	}

	/**
	 * 设置底部按钮的显示文字和箭头的显示位置
	 * 
	 * @param tv
	 *            按钮文字控件
	 * @param text
	 *            需要设置的文字
	 */
	final void setAreaText(TextView tv, String text) {
		// A null text keeps the label's current words but still applies the green color and the
		// right-hand arrow, so a button can be marked without being renamed.
		if (text != null) {
			tv.setText(text);
		}
		tv.setTextColor(getResources().getColor(R.color.he_green_color));
		Drawable d = getResources().getDrawable(R.drawable.arrow_btn_blue_open);
		// setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
		// own minimum width and height.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		tv.setCompoundDrawables(null, null, d, null);
	}

	@Override
	public void onBackPressed() {
		if (panelMode != 0) {
			hidePanel();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hospital_list_actionbar_back:
			finish();
			break;
		case R.id.hospital_list_headview_layout:
			// 进入搜索
			startSearch();
			break;
		case R.id.hospital_list_bottom_area:
			// Each bottom button toggles. Pressing it while its own panel is open hides that
			// panel; pressing it while another panel is open replaces that panel.
			if (panelMode == 1)
				hidePanel();
			else
				resetAreaPanel();
			break;
		case R.id.hospital_list_bottom_sort:
			if (panelMode == 2)
				hidePanel();
			else
				showSortPanel();
			break;
		case R.id.hospital_list_bottom_screening:
			if (panelMode == 3)
				hidePanel();
			else
				showScreeningPanel();
			break;
		default:
			break;
		}
	}

	private void startSearch() {
		startActivityForResult(
				HospitalSearchActivity.createIntent(this, areaId, areaName), 12);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 11:
			// A confirmed area updates the fields and the label, then reloads the list. A cancel
			// or missing data only resets the panel state.
			if (resultCode == RESULT_OK && data != null) {
				CityEntity entity = (CityEntity) data
						.getSerializableExtra("CurrentAreaChooseActivity_KEY_CITY");
				areaId = entity.getAreaId();
				areaName = entity.getAreaName();
				setAreaText(bottomAreaText, areaName);
				refreshList();
			} else {
				hidePanel();
			}
			break;
		case 12:
			// A hospital chosen in search is passed straight through as this activity's result,
			// which also closes the list. A cancelled search leaves the list open.
			if (resultCode == RESULT_OK && data != null) {
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

}
