/*
 * Shows a paged list of doctors for a search query, narrowed by area, service type, sort and
 * filter choices that are kept in this fragment's fields. The area starts from stored city data
 * and is changed through a chooser activity, whose result arrives in onActivityResult. The
 * service, sort and filter panels share one container that shows a single panel at a time. Each
 * change of area, service or confirmed filter goes through refreshPage, which empties the list and
 * reloads it through a loader given this fragment and the shared item list.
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
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.city.CurrentAreaChooseActivity;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Lists doctors related to a search query.
 */
public class RelativeDoctorFragment extends
		PagedItemListFragment<DoctorBriefEntity> implements View.OnClickListener,
		ServerSelectListener,
		OnFilterSureListener {
	/**
	 * Query and area id go into the arguments bundle, which Android keeps when it recreates the
	 * fragment; onCreateView reads them back under the same keys.
	 */
	public static RelativeDoctorFragment createInstances(String query,
			String areaId) {
		RelativeDoctorFragment fragment = new RelativeDoctorFragment();
		Bundle extras = new Bundle();
		extras.putString(KEY_QUERY, query);
		extras.putString(KEY_AREAID, areaId);
		fragment.setArguments(extras);
		return fragment;
	}

	public static final int DEFAULT_PAGE_SIZE = 20;

	public static final String KEY_AREAID = "KEY_AREAID";

	public static final String KEY_QUERY = "KEY_QUERY";

	@InjectView(R.id.relative_doctor_back)
	private ImageView backIv;

	private GuahaoApplication app;

	@InjectView(R.id.relative_doctor_null)
	private View nullView;

	private static final String SORT_PAITIENT = "total_order";

	private static final String SORT_APPRAISE = "comment";

	private static final String SORT_SYNTHESIZE = "";

	@InjectView(R.id.relative_doctor_fliter)
	private CheckBox filterCb;

	@InjectView(R.id.relative_doctor_sort)
	private CheckBox sortCb;

	private View sortView;

	private ServerSelectView serverView;

	private SearchFilterView filterView;

	@InjectView(R.id.relative_doctor_area)
	private CheckBox areaCb;

	@Inject
	ServerStub mStub;

	@InjectView(R.id.relative_doctor_filter_container)
	private ViewGroup containerView;

	@InjectView(R.id.relative_doctor_server)
	private CheckBox serverCb;

	/**
	 * Package-private, like sort, server and the filter lists, so other classes in this package
	 * can read it directly.
	 */
	String query;

	private String areaId;

	String sort = SORT_SYNTHESIZE;

	/**
	 * Service code as last passed to getServer; 0 is the case there that shows both the order and
	 * consult sections.
	 */
	int server = 0;

	private CityStorageUtil saveutil;

	/**
	 * Current area shown on the area checkbox; it is replaced as a whole when the chooser returns
	 * a different area.
	 */
	CityEntity mCity = new CityEntity();

	/**
	 * Confirmed filter selections per section. sureClick writes them, getServer resets each to one
	 * default option, and they are pushed back into the filter view when it is reopened.
	 */
	List<FilterOption> filterOrder = new ArrayList<FilterOption>();
	List<FilterOption> filterConsult = new ArrayList<FilterOption>();
	List<FilterOption> filterDoctor = new ArrayList<FilterOption>();
	List<FilterOption> filterHospital = new ArrayList<FilterOption>();
	/**
	 * These option sets reach the filter view only when it is first built; initFilterView does not
	 * re-apply them later.
	 */
	List<FilterOption> types = new ArrayList<FilterOption>();
	List<FilterOption> titles = new ArrayList<FilterOption>();

	private boolean isNew = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are read again on every view creation, so the fragment has to be made through
		// createInstances, or getArguments returns null here.
		query = getArguments().getString(KEY_QUERY);
		areaId = getArguments().getString(KEY_AREAID);
		saveutil = new CityStorageUtil(this.getActivity());
		CityEntity entity = saveutil.loadCity(mStub.getCity());
		// Only the area id and name are copied into mCity, so later changes to mCity leave the
		// loaded entity alone.
		mCity.setAreaId(entity.getAreaId());
		mCity.setAreaName(entity.getAreaName());
		// an area id of "0" from the caller forces the nationwide area
		if (areaId != null && areaId.equals("0")) {
			if (!mCity.getAreaId().equals("0")) {
				mCity.setAreaId("0");
				mCity.setAreaName("全国");
			}
		}
		return inflater.inflate(R.layout.relative_doctor_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The injected checkboxes are used only after super.onViewCreated has run.
		areaCb.setText(mCity.getAreaName());

		areaCb.setOnClickListener(this);
		serverCb.setOnClickListener(this);
		sortCb.setOnClickListener(this);
		filterCb.setOnClickListener(this);
		containerView.setOnClickListener(this);
		backIv.setOnClickListener(this);
	}

	@Override
	public Loader<List<DoctorBriefEntity>> onCreateLoader(int id, Bundle args) {
		// The loader gets this fragment and the same items list that refreshPage clears.
		return new DoctorListLoader(this, getActivity(), items);
	}

	/**
	 * Joins the option values with commas, in list order, and returns "-1" for an empty list. For
	 * options with values 2 and 5 the result is "2,5"; for a single option with value 7 it is "7".
	 */
	final String getFlagBySelected(List<FilterOption> options) {
		String result = "";
		if (options.size() > 0) {
			for (int i = 0; i < options.size(); i++) {
				FilterOption op = options.get(i);
				if (i == 0) {
					result += op.getValue();
				} else {
					result += "," + op.getValue();
				}
			}
		} else {
			result = "-1";
		}
		return result;
	}

	@Override
	public void onListItemClick(ListView list, View v, int position, long id) {
		super.onListItemClick(list, v, position, id);
		// The click position is used directly as an index into items, with no header offset.
		DoctorBriefEntity entity = items.get(position);
		startActivity(DoctorHomeActivity.createIntent(getActivity(),
				entity.getDoctorId()));
	}

	@Override
	public void onLoadFinished(Loader<List<DoctorBriefEntity>> loader,
			List<DoctorBriefEntity> entities) {
		super.onLoadFinished(loader, entities);
		// The empty-state view is shown for a null or empty result and hidden otherwise.
		if (entities == null || entities.size() == 0) {
			nullView.setVisibility(View.VISIBLE);
		} else {
			nullView.setVisibility(View.GONE);
		}
	}

	@Override
	protected String getNoDataIndication() {
		return "";
	}

	@Override
	protected BaseListAdapter<DoctorBriefEntity> createAdapter(
			List<DoctorBriefEntity> result) {
		return new DoctorListAdapter(getActivity(), result);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_doctor_back:
			getActivity().finish();
			break;
		// The chooser is started from the host activity with request code 1, so its result reaches
		// the activity first; onActivityResult here acts only on that code.
		case R.id.relative_doctor_area:
			Intent intent = CurrentAreaChooseActivity
					.createIntent(getActivity());
			getActivity().startActivityForResult(intent, 1);
			areaCb.setChecked(true);
			break;
		case R.id.relative_doctor_server:
			// Each panel case shows the container, empties it and adds one panel, so only one
			// panel is ever visible. Panels are cached, so their state survives between openings.
			containerView.setVisibility(View.VISIBLE);
			containerView.removeAllViews();
			containerView.addView(initServerView());
			serverCb.setChecked(true);
			break;
		case R.id.relative_doctor_sort:
			containerView.setVisibility(View.VISIBLE);
			containerView.removeAllViews();
			containerView.addView(initSortView());
			sortCb.setChecked(true);
			break;
		case R.id.relative_doctor_fliter:
			containerView.setVisibility(View.VISIBLE);
			containerView.removeAllViews();
			containerView.addView(initFilterView());
			filterCb.setChecked(true);
			break;
		// Tapping the container itself hides and empties it, which closes whichever panel was
		// open.
		case R.id.relative_doctor_filter_container:
			containerView.setVisibility(View.GONE);
			containerView.removeAllViews();
			break;
		default:
			break;
		}

	}

	private View initServerView() {
		// Built once and then reused; the listener is set only on that first build.
		if (serverView == null) {
			serverView = new ServerSelectView(getActivity());
			serverView.setIServerListener(this);
		}
		return serverView;
	}

	private View initSortView() {
		if (sortView == null) {
			sortView = LayoutInflater.from(getActivity()).inflate(
					R.layout.search_filter_sort, null);
			RadioGroup group = (RadioGroup) sortView
					.findViewById(R.id.filter_sort_rg);
			group.setOnCheckedChangeListener(new SortCheckedChangeListener(
					this));
		}
		return sortView;
	}

	private View initFilterView() {
		if (filterView == null) {
			// The first build seeds the consult and doctor options. Later calls restore the stored
			// selections, so the panel shows what sureClick or getServer last recorded.
			filterView = new SearchFilterView(getActivity(), 0);
			filterView.setFilterListener(this);
			filterView.addConsultOptions(types);
			filterView.addDoctorOptions(titles);

		} else {
			filterView
					.setSelectedOptions(filterOrder, filterConsult,
							filterDoctor, filterHospital);
		}
		return filterView;
	}

	final void showSort(String string) {
		sortCb.setText(string);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results carrying request code 1 and RESULT_OK are handled, and the city extra is
		// read under the chooser's key.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			CityEntity tem = (CityEntity) data
					.getSerializableExtra("CurrentAreaChooseActivity_KEY_CITY");
			// TextUtils.equals also works with null ids. Picking the same area again does nothing:
			// no save and no reload.
			if (!TextUtils.equals(mCity.getAreaId(), tem.getAreaId())) {
				mCity = tem;
				saveutil.saveCity(mCity);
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
		// the adapter so the old rows disappear before refresh loads from the first page.
		containerView.setVisibility(View.GONE);
		getListView().setCurrentPage(0);
		items.clear();
		getListAdapter().notifyDataSetChanged();
		refresh();
	}

	@Override
	public void getServer(int serverCode, String serverName) {
		server = serverCode;
		serverCb.setText(serverName);
		// 重置不同type选择的筛选条件
		if (filterView != null) {
			filterOrder.clear();
			filterOrder.add(filterView.getOrderDefault());
			filterConsult.clear();
			filterConsult.add(filterView.getConsultDefault());
			filterDoctor.clear();
			filterDoctor.add(filterView.getDoctorDefault());
			filterHospital.clear();
			filterHospital.add(filterView.getHospitalDefault());
			filterView.resetToDefaults();
			// Code 0 shows both order and consult, 1 hides order, and 2 hides consult; any other
			// code leaves visibility as it was before.
			if (serverCode == 0) {
				filterView.setOrderVisible(true);
				filterView.setConsultVisible(true);
			} else if (serverCode == 1) {
				filterView.setOrderVisible(false);
				filterView.setConsultVisible(true);
			} else if (serverCode == 2) {
				filterView.setOrderVisible(true);
				filterView.setConsultVisible(false);
			}
		}
		refreshPage();

	}

	@Override
	public void sureClick(List<FilterOption> order, List<FilterOption> consult,
			List<FilterOption> doctor, List<FilterOption> hospital) {
		// The lists are copied into the fragment's own lists with clear and addAll; the caller's
		// lists are not kept.
		filterOrder.clear();
		filterOrder.addAll(order);
		filterConsult.clear();
		filterConsult.addAll(consult);
		filterDoctor.clear();
		filterDoctor.addAll(doctor);
		filterHospital.clear();
		filterHospital.addAll(hospital);
		refreshPage();
	}
}
