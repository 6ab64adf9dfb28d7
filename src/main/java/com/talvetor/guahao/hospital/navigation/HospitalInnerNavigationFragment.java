/*
 * Hosts two child fragments in one container, an image preview of the map URL and a floor list for
 * a navigation id, and switches between them with two text tabs. The URL and id come in through
 * getInstance's arguments and are written back on save, so a recreated fragment reads them from
 * the saved bundle instead. Each tab switch shows the chosen child and hides the other, creating
 * each child only on first use; the map tab opens first.
 */
package com.talvetor.guahao.hospital.navigation;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_hospital_inner_navigation)
public class HospitalInnerNavigationFragment extends RoboSherlockFragment implements
		View.OnClickListener, TabChangeListener {

	public static final String HOSPITAL_ID = HospitalInnerNavigationFragment.class
			.getName() + ".hospitalId";

	@InjectView(R.id.inner_navigation_floor)
	private TextView floorTv;

	@InjectView(R.id.inner_navigation_map)
	private TextView mapTv;
	
	@InjectView(R.id.hospital_inner_navigation_null)
	private TextView nullTv;

	/**
	 * Filled by initMemberParam from the window and action bar, and packed by getScreenInfo into
	 * arguments for the plane-graph fragment.
	 */
	public ScreenInfo mScreenInfo = new ScreenInfo();

	private String hospitalId = "";

	private Fragment mapFragment;

	private Fragment floorFragment;

	private final int state_map = 0;

	private final int state_floor = 1;

	private int currectState = state_map;
	
	private TabManager mTabManager;
	

	/**
	 * The same keys serve both the creation arguments and the saved state, so onViewCreated reads
	 * either source with identical code.
	 */
	private static final String key_url = "hospital_inner_navigation_url";
	private static final String key_navigation_id = "hospital_inner_navigation_id";
	private String valueUrl;
	private String valueNavigationId;

	public static Fragment getInstance( String navigationId , String mapUrl) {
		Fragment hospitalNavigationFragment = new HospitalInnerNavigationFragment();
		Bundle args = new Bundle();
		args.putString(key_url, mapUrl);
		args.putString(key_navigation_id, navigationId);
		hospitalNavigationFragment.setArguments(args);

		return hospitalNavigationFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_hospital_inner_navigation, null);
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Must run while the activity is attached, since it reads the activity's window manager
		// and action bar.
		initMemberParam();
		// A saved bundle wins over the arguments, so the values kept by onSaveInstanceState are
		// used after recreation.
		if(savedInstanceState == null){
			valueUrl = getArguments().getString(key_url);
			valueNavigationId = getArguments().getString(key_navigation_id);
		}else{
			valueUrl = savedInstanceState.getString(key_url);
			valueNavigationId = savedInstanceState.getString(key_navigation_id);
		}
		
		
		mapTv.setOnClickListener(this);
		floorTv.setOnClickListener(this);
		
		initMapTab(valueUrl);
		
		
		
	}

	@SuppressLint("NewApi")
	private void initMemberParam() {

		WindowManager wm = getActivity().getWindowManager();
		mScreenInfo.setWidth(wm.getDefaultDisplay().getWidth());
		mScreenInfo.setHeight(wm.getDefaultDisplay().getHeight());

		// Assumes a fixed 25dp top band and rounds up to whole pixels; for example, density 1.5
		// gives ceil(37.5) = 38.
		int contentTop = (int) Math.ceil(25
				* getResources().getDisplayMetrics().density);

		mScreenInfo.setTopOffset(contentTop);

		// Requires the host to be a SherlockFragmentActivity with a custom action bar view; before
		// that view is laid out, its height reads as 0.
		int height = ((com.actionbarsherlock.app.SherlockFragmentActivity) getActivity()).getSupportActionBar().getCustomView()
				.getHeight();

		mScreenInfo.setActionBarHeight(height);

	}

	private void initMapTab(String url) {

		FragmentManager fm = getChildFragmentManager();
		
		// The map child is created once, as a one-item network image preview starting at index 0,
		// and is only shown after that.
		if(mapFragment == null){
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(url);
			mapFragment = ImagePreviewFragment.createInstance(getActivity(), paths, 0, true);
			fm.beginTransaction().add(R.id.mytabcontent, mapFragment).commit();
		}else{
			fm.beginTransaction().show(mapFragment).commit();
		}
		// Hiding runs as a separate transaction; both commits are queued and applied in order.
		if(floorFragment != null)
			fm.beginTransaction().hide(floorFragment).commit();

	}

	private void initFloorTab(String navigationId) {
		
		FragmentManager fm = getChildFragmentManager();
		// The floor child receives only the navigation id, under the key navigation_id set by
		// getFloorsInfo.
		if(floorFragment == null){
			floorFragment = new HospitalFloorsFragment();
			floorFragment.setArguments(getFloorsInfo(navigationId));
			fm.beginTransaction().add(R.id.mytabcontent, floorFragment).commit();
		}else{
			fm.beginTransaction().show(floorFragment).commit();
		}
		if(mapFragment != null)
			fm.beginTransaction().hide(mapFragment).commit();
		
	}

	// 封装图片层Fragment界面显示参数信息
	@SuppressWarnings("static-access")
	private Bundle getScreenInfo(String url) {
		// Builds arguments for HospitalPlaneGraghFragment from the inner type, the URL and the
		// current mScreenInfo, so the screen values must already be filled.
		Bundle extras = new Bundle();
		extras.putSerializable(HospitalPlaneGraghFragment.GRAGH_TYPE,
				HospitalPlaneGraghFragment.TYPE_INNER);
		extras.putString(HospitalPlaneGraghFragment.GRAGH_URL, url);
		extras.putSerializable(HospitalPlaneGraghFragment.SCREEN_INFO, mScreenInfo);
		return extras;
	}

	// 封装楼层列表Fragment界面显示参数信息
	private Bundle getFloorsInfo(String navigationId) {
		Bundle extras = new Bundle();
		extras.putString("navigation_id", navigationId);
		return extras;

	}

	@Override
	public void onTabChanged(String tabId) {
		Log.e(getClass().getSimpleName(), "tabId: " + tabId);
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the current URL and id under the argument keys that onViewCreated reads back.
		outState.putString(key_url, valueUrl);
		outState.putString(key_navigation_id, valueNavigationId);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {

		Resources resources = getActivity().getResources();
		
		
		// The clicked tab marks itself with the light colour and the other with the white-gray one
		// before the children swap; clicks from other views are ignored.
		switch (v.getId()) {
		case R.id.inner_navigation_map:
			mapTv.setTextColor(resources.getColor(R.color.text_color_gray_light));
			floorTv.setTextColor(resources.getColor(R.color.text_color_gray_white));
			initMapTab(valueUrl);
			break;

		case R.id.inner_navigation_floor:
			floorTv.setTextColor(resources.getColor(R.color.text_color_gray_light));
			mapTv.setTextColor(resources.getColor(R.color.text_color_gray_white));
			initFloorTab(valueNavigationId);

			break;

		default:
			break;
		}

	}


}
