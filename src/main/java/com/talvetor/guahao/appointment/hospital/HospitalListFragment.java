/*
 * Shows a paged hospital list. Its query conditions (area id, sort key, wait-time and level flags)
 * arrive first as fragment arguments and later through updateSearchCondition. A changed condition
 * calls refresh, which drops loader 0 so that a new HospitalListLoader is built with this fragment
 * and the current items. Tapping a row, or getting a confirmed result back from search, sets the
 * host activity's result and finishes it.
 */
package com.talvetor.guahao.appointment.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.IntentBuilder;
import com.talvetor.guahao.search.SearchHospEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

/**
 * 医院列表
 */

public class HospitalListFragment extends
		PagedItemListFragment<SearchHospEntity> {

	private static final String EXTRA_AREAID = "HospitalListFragment.area_id";
	private static final String EXTRA_AREANAME = "HospitalListFragment.area_name";
	private static final String EXTRA_SORTID = "HospitalListFragment.sort_id";
	private static final String EXTRA_WAITTIME = "HospitalListFragment.waittime";
	private static final String EXTRA_LEVEL = "HospitalListFragment.level";
	private static final int ACTIVITY_SEARCH = 11;

	/**
	 * No area, region_sort and -1 for both flags. getExtraData later replaces the missing area
	 * name with the fixed default name.
	 */
	public static HospitalListFragment newInstance() {
		return newInstance(null, null, "region_sort", -1, -1);
	}

	public static HospitalListFragment newInstance(String mAreaId,
			String mAreaName, String mSortId, int mWaitTime, int mLevelFlag) {
		HospitalListFragment f = new HospitalListFragment();
		Bundle args = new Bundle();
		args.putString(EXTRA_AREAID, mAreaId);
		args.putString(EXTRA_AREANAME, mAreaName);
		args.putString(EXTRA_SORTID, mSortId);
		args.putInt(EXTRA_WAITTIME, mWaitTime);
		args.putInt(EXTRA_LEVEL, mLevelFlag);
		f.setArguments(args);

		return f;
	}

	@Inject
	ServerStub mStub;

	/**
	 * 区域id
	 */
	String mAreaId = null;
	private String mAreaName = null;
	/**
	 * 排序条件
	 */
	String mSortId = "region_sort";
	/**
	 * 是否有号 > 0有号
	 */
	int mWaitTimeFlag = -1;
	/**
	 * 医院类型
	 */
	int mLevelFlag = -1;
	private ScreeningResetCallback mListener;

	/**
	 * Each argument is compared null-safely with the stored value. A different area id, sort id or
	 * flag sets refresh, while an area name change only relabels the empty view. Example: with
	 * area and sort unchanged and waitTime going from -1 to 1, refresh runs once; repeating the
	 * same call changes nothing and does not reload.
	 */
	public void updateSearchCondition(String areaId, String areaName, String sortId,
			int waitTime, int level) {
		boolean refresh = false;
		if (areaId == null) {
			if (mAreaId != null) {
				mAreaId = areaId;
				refresh = true;
			}
		} else {
			if (!areaId.equals(mAreaId)) {
				mAreaId = areaId;
				refresh = true;
			}
		}

		if (areaName == null) {
			if (mAreaName != null) {
				mAreaName = areaName;
				if (vEmptyView != null) {
					vEmptyView.setText(areaName);
				}
			}
		} else {
			if (!areaName.equals(mAreaName)) {
				mAreaName = areaName;
				if (vEmptyView != null) {
					vEmptyView.setText(areaName);
				}
			}
		}

		if (sortId == null) {
			if (mSortId != null) {
				mSortId = sortId;
				refresh = true;
			}
		} else {
			if (!sortId.equals(mSortId)) {
				mSortId = sortId;
				refresh = true;
			}
		}
		if (mWaitTimeFlag != waitTime) {
			mWaitTimeFlag = waitTime;
			refresh = true;
		}

		if (mLevelFlag != level) {
			mLevelFlag = level;
			refresh = true;
		}

		if (refresh) {
			refresh();
		}
	}

	public void addOnSearchListener(ScreeningResetCallback onSearchListener) {
		this.mListener = onSearchListener;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Arguments are read only after the view exists, so the empty view built next already
		// carries the area name.
		getExtraData();
		getListView().setDividerHeight(0);
		setEmptyView(getEmptyView());
	}

	/**
	 * 从bundle中拿到外部给的数据
	 */
	private void getExtraData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			mAreaId = bundle.getString(EXTRA_AREAID);
			mAreaName = bundle.getString(EXTRA_AREANAME);
			// A missing or empty area name or sort falls back to a default, and getInt gives -1
			// for either flag when it is absent.
			if (mAreaName == null || mAreaName.length() == 0) {
				mAreaName = "全国";
			}
			mSortId = bundle.getString(EXTRA_SORTID);
			if (mSortId == null || mSortId.length() == 0) {
				mSortId = "region_sort";
			}

			mWaitTimeFlag = bundle.getInt(EXTRA_WAITTIME, -1);
			mLevelFlag = bundle.getInt(EXTRA_LEVEL, -1);
		}
	}

	private TextView vEmptyView;

	private View getEmptyView() {
		View empty = LayoutInflater.from(getActivity()).inflate(
				R.layout.hospital_list_emptyview, null);
		// The area label is kept in vEmptyView so that updateSearchCondition can relabel it after
		// the view is attached.
		vEmptyView = (TextView) empty
				.findViewById(R.id.hospital_list_emptyview_area);
		if (mAreaName != null || !"".equals(mAreaName)) {
			vEmptyView.setText(mAreaName);
		}
		return empty;
	}

	@Override
	public void refresh() {
		// progressBar comes from the base class. Any exception while showing it is printed and
		// ignored, so the reload still runs.
		try {
			progressBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Destroying loader 0 means the next start of that id goes through onCreateLoader again
		// instead of reusing the existing loader.
		getLoaderManager().destroyLoader(0);
		super.refresh();
	}

	@Override
	public void onLoadFinished(Loader<List<SearchHospEntity>> loader,
			List<SearchHospEntity> data) {
		// Hides the indicator that refresh showed, then hands the rows to the base class.
		progressBar.setVisibility(View.GONE);
		super.onLoadFinished(loader, data);
	}

	@Override
	public Loader<List<SearchHospEntity>> onCreateLoader(int id, Bundle args) {
		return new HospitalListLoader(this, getActivity(), items);
	}

	@Override
	protected String getNoDataIndication() {
		return null;
	}

	@Override
	protected BaseListAdapter<SearchHospEntity> createAdapter(
			List<SearchHospEntity> items) {
		return new HospitalListAdapter(getActivity(), items);
	}

	private void initHeadView() {
		View headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.hospital_list_headview_guahao, null);
		headView.findViewById(R.id.hospital_list_headview_search)
				.setOnClickListener(new GotoSearchClickListener(this));
		// The header is added as non-selectable, so taps on it only reach the search button's
		// listener.
		getListView().addHeaderView(headView, null, false);
	}

	final void gotoSearchActivity() {
		// A registered callback is told to reset conditions before search opens with the current
		// area id and name.
		if (mListener != null)
			mListener.onConditionsReset();
		startActivityForResult(
				HospitalSearchActivity.createIntent(getActivity(), mAreaId,
						mAreaName), ACTIVITY_SEARCH);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Positions outside items are ignored. A valid row is converted to a brief hospital entity
		// and returned as the host activity's result.
		if (position >= 0 && position < items.size()) {
			Intent intent = new IntentBuilder()
					.putHospital(items.get(position).toBriefEntity()).build();
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ACTIVITY_SEARCH:
			// A hospital picked in search is forwarded as the host activity's result; a cancel
			// leaves the list in place.
			if (resultCode == Activity.RESULT_OK && data != null) {
				getActivity().setResult(Activity.RESULT_OK, data);
				getActivity().finish();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

}
