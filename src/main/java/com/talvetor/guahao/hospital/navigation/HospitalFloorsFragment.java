/*
 * Shows the floors of one hospital navigation as a list and opens a floor's image in
 * HospitalFloorsNavigationActivity when a row with a detail link is tapped. The navigation id
 * comes from the arguments on first creation or from the saved state afterwards, and it is passed
 * to NavigationItemsTask together with a FloorDataCallbackImpl that takes the loaded items. Row
 * clicks look items up in the details field by row position, so details must hold the same items,
 * in the same order, that showView was given.
 */
package com.talvetor.guahao.hospital.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalFloorsFragment extends RoboSherlockFragment implements
AdapterView.OnItemClickListener {
	/**
	 * Argument key under which the creating activity passes the navigation id.
	 */
	public static final String NAVIGATION_ID = "navigation_id";
	/**
	 * Bundle key that keeps the navigation id across recreation.
	 */
	public static final String KEY_NAVIGATION = "key_navigation_id";
	private String navigationId;
	// 声明成员变量
	private final int NO_FLOORS_PICTURE = 7;

	private ListView mFloors = null;
	private View view = null;

    List<NavigationItem> details;


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// inflater the fragment xml
		return inflater.inflate(R.layout.fragment_hospital_floors, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.view = view;

		// After recreation the saved id is used instead of the arguments; with no arguments on
		// first creation the id stays null and is still passed to the task.
		if (savedInstanceState == null) {
			if (getArguments() != null) {
				navigationId = getArguments().getString(NAVIGATION_ID);
			}
		} else {
			navigationId = savedInstanceState.getString(KEY_NAVIGATION);
		}

		// The items are loaded again on every view creation, including after recreation.
		NavigationItemsTask task = new NavigationItemsTask(getSherlockActivity(), navigationId,
				new FloorDataCallbackImpl(this));
		task.execute();
	}

	/**
	 * 显示楼层列表
	 * */
	final void showView(List<NavigationItem> info) {
		// Must run after onViewCreated has stored the root view in the view field.
		mFloors = (ListView) view.findViewById(R.id.floorsList);
		// 绑定数据
		FloorListAdapter simpleAdapter = new FloorListAdapter(this, getSherlockActivity(),
				getData(info), R.layout.floor_item, new String[] { "title", "info" },
				new int[] { R.id.floor_title, R.id.floor_info });
		// 添加并且显示
		mFloors.setAdapter(simpleAdapter);
		// 添加消息处理
		mFloors.setOnItemClickListener(this);
	}

	/**
	 * 填充
	 * 
	 * @return 列表所需的数据
	 */
	private List<Map<String, Object>> getData(List<NavigationItem> info) {
		// 第一步定义一个动态数组,用于存放List需要的数据
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;

		// Each item becomes one row map: its subtitle fills floor_title and its title fills
		// floor_info, through the key and id arrays handed to the adapter.
		for (int i = 0; i < info.size(); i++) {
			map = new HashMap<String, Object>();
			map.put("title", info.get(i).getSubtitle());
			map.put("info", info.get(i).getTitle());
			list.add(map);
		}

		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		if (position <= details.size()) {
			NavigationItem item = details.get(position);
			// Rows with a null or empty detail link do nothing when tapped.
			if (item.getDetail() != null && item.getDetail().length() > 0){
				Bundle bundle = new Bundle();
				bundle.putInt("gragh_type", 1);
				// HospitalFloorsNavigationActivity injects this gragh_url extra as the image it
				// previews.
				bundle.putString("gragh_url", item.getDetail());
				Intent intent = new Intent(getSherlockActivity(),
						HospitalFloorsNavigationActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString(KEY_NAVIGATION, navigationId);

		super.onSaveInstanceState(outState);
	}
}
