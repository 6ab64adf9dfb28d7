/*
 * Shows a paged hospital list for a search query, narrowed by area, sort and two filter flags. The
 * area starts from stored city data and is changed through a chooser started on the host activity,
 * which forwards the result back here. The sort and filter panels share one container that shows
 * one panel at a time. Area changes and confirmed filter flags go through refreshPage, which
 * clears the items and reloads from the first page through a HospitalListLoader given this
 * fragment and the item list.
 */
package com.talvetor.guahao.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.city.CurrentAreaChooseActivity;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.hospital.home.HospitalHomeActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import roboguice.inject.InjectView;

public class RelativeHospitalFragment extends
		PagedItemListFragment<SearchHospEntity> implements View.OnClickListener,
		FilterListener {
	/**
	 * Query and area id go into the arguments bundle, which survives recreation; onCreateView
	 * reads them back under the same keys.
	 */
	public static RelativeHospitalFragment createInstances(String query,
			String areaId) {
		RelativeHospitalFragment fragment = new RelativeHospitalFragment();
		Bundle extras = new Bundle();
		extras.putString(KEY_QUERY, query);
		extras.putString(KEY_AREAID, areaId);
		fragment.setArguments(extras);
		return fragment;
	}

	public static final int DEFAULT_PAGE_SIZE = 20;

	public static final String KEY_AREAID = "KEY_AREAID";

	public static final String KEY_QUERY = "KEY_QUERY";

	@InjectView(R.id.relative_hospital_back)
	private ImageView backIv;

	@InjectView(R.id.relative_hospital_null)
	private View nullView;

	private static final String SORT_PAITIENT = "order";

	private static final String SORT_APPRAISE = "comment";

	private static final String SORT_SYNTHESIZE = "";

	@InjectView(R.id.relative_hospital_fliter)
	private CheckBox filterCb;

	@InjectView(R.id.relative_hospital_sort)
	private CheckBox sortCb;

	private View sortView;

	private ServerSelectView serverView;

	private FilterView filterView;

	@InjectView(R.id.relative_hospital_area)
	private CheckBox areaCb;

	@Inject
	ServerStub mStub;

	@InjectView(R.id.relative_hospital_filter_container)
	private ViewGroup containerView;

	private CityStorageUtil saveUtil;
	String query;

	private String areaId;

	String sort = SORT_SYNTHESIZE;

	/**
	 * Filter flags as last confirmed in sureClick. Both start at 0 and are pushed back into the
	 * filter view when it is reopened.
	 */
	int waitFlag, levelFlag;

	/**
	 * Current area shown on the area checkbox; it is replaced as a whole when the chooser returns
	 * a different area.
	 */
	CityEntity mCity = new CityEntity();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are read again on every view creation, so the fragment has to be made through
		// createInstances.
		query = getArguments().getString(KEY_QUERY);
		areaId = getArguments().getString(KEY_AREAID);
		saveUtil = new CityStorageUtil(this.getActivity());
		CityEntity entity = saveUtil.loadCity(mStub.getCity());
		// Only the area id and name are copied, so mCity stays separate from the loaded entity.
		mCity.setAreaId(entity.getAreaId());
		mCity.setAreaName(entity.getAreaName());
		// an area id of "0" from the caller forces the nationwide area
		if (areaId != null && areaId.equals("0")) {
			if (!mCity.getAreaId().equals("0")) {
				mCity.setAreaId("0");
				mCity.setAreaName("全国");
			}
		}
		return inflater.inflate(R.layout.relative_hospital_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		areaCb.setText(mCity.getAreaName());

		// Only the area, sort, filter, container and back views get this listener.
		areaCb.setOnClickListener(this);
		sortCb.setOnClickListener(this);
		filterCb.setOnClickListener(this);
		containerView.setOnClickListener(this);
		backIv.setOnClickListener(this);
	}

	@Override
	public Loader<List<SearchHospEntity>> onCreateLoader(int id, Bundle args) {
		return new HospitalListLoader(this, getActivity(), items);
	}

	@Override
	public void onLoadFinished(Loader<List<SearchHospEntity>> loader,
			List<SearchHospEntity> entities) {
		super.onLoadFinished(loader, entities);
		// The empty-state view is shown for a null or empty result and hidden otherwise.
		if (entities == null || entities.size() == 0) {
			nullView.setVisibility(View.VISIBLE);
		} else {
			nullView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onListItemClick(ListView list, View v, int position, long id) {
		super.onListItemClick(list, v, position, id);
		// The click position is used directly as an index into items, with no header offset.
		SearchHospEntity entity = items.get(position);
		HospitalHomeActivity.launch(getActivity(), entity.getHospitalId());
	}

	@Override
	protected String getNoDataIndication() {
		return "";
	}

	@Override
	protected BaseListAdapter<SearchHospEntity> createAdapter(
			List<SearchHospEntity> result) {
		return new SearchHospAdapter(getActivity(), result);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_hospital_back:
			getActivity().finish();
			break;
		// The chooser runs with request code 1 on the host activity, and RelativeHospitalActivity
		// forwards the result to onActivityResult here.
		case R.id.relative_hospital_area:
			Intent intent = CurrentAreaChooseActivity
					.createIntent(getActivity());
			getActivity().startActivityForResult(intent, 1);
			areaCb.setChecked(true);
			break;
		case R.id.relative_hospital_sort:
			// Each panel case shows the container, empties it and adds one cached panel, so only
			// one panel is visible and its state is kept.
			containerView.setVisibility(View.VISIBLE);
			containerView.removeAllViews();
			containerView.addView(initSortView());
			sortCb.setChecked(true);
			break;
		case R.id.relative_hospital_fliter:
			containerView.setVisibility(View.VISIBLE);
			containerView.removeAllViews();
			containerView.addView(initFilterView());
			filterCb.setChecked(true);
			break;
		// Tapping the container itself hides and empties it, which closes the open panel.
		case R.id.relative_hospital_filter_container:
			containerView.setVisibility(View.GONE);
			containerView.removeAllViews();
			break;
		default:
			break;
		}

	}

	private View initSortView() {
		// Inflated once from the hospital sort layout; its radio group reports to a
		// SortChangeListener that is given this fragment.
		if (sortView == null) {
			sortView = LayoutInflater.from(getActivity()).inflate(
					R.layout.search_filter_hospital_sort, null);
			RadioGroup group = (RadioGroup) sortView
					.findViewById(R.id.filter_sort_rg);
			group.setOnCheckedChangeListener(new SortChangeListener(this));
		}
		return sortView;
	}

	private View initFilterView() {
		if (filterView == null) {
			// The first build only sets the listener. Later openings restore the stored flags
			// through setSelected.
			filterView = new FilterView(getActivity(), 0);
			filterView.setFilterListener(this);
		} else {
			filterView.setSelected(waitFlag, levelFlag);
		}
		return filterView;
	}

	final void showSort(String string) {
		sortCb.setText(string);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results carrying request code 1 and RESULT_OK are handled.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			CityEntity tem = (CityEntity) data
					.getSerializableExtra("CurrentAreaChooseActivity_KEY_CITY");
			// Choosing the same area again does nothing; a different area is saved, shown on the
			// checkbox and reloaded.
			if (!TextUtils.equals(mCity.getAreaId(), tem.getAreaId())) {
				mCity = tem;
				saveUtil.saveCity(mCity);
				showAreaName();
				refreshPage();
			}
		}
	}

	private void showAreaName() {
		areaCb.setText(mCity.getAreaName());
	}

	final void refreshPage() {
		// The order matters: hide the panel, reset paging to page 0, then clear items and notify
		// the adapter before refresh loads from the first page.
		containerView.setVisibility(View.GONE);
		getListView().setCurrentPage(0);
		items.clear();
		getListAdapter().notifyDataSetChanged();
		refresh();
	}

	@Override
	public void sureClick(int waitFlag, int levelFlag) {
		// Both flags are stored before refreshPage runs.
		this.waitFlag = waitFlag;
		this.levelFlag = levelFlag;
		refreshPage();
	}
}
