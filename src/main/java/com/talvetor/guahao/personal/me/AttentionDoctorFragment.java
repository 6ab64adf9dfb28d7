/*
 * Shows the user's followed doctors as a paged list fed by AttentionDoctorListTask, with three
 * shortcut rows above it for hospital search, barcode scan and phone search. When the local store
 * holds unread messages with a fixed state and transfer type, createAdapter adds a header row
 * showing the count before the adapter is built, and onListItemClick then shifts positions past
 * that header. getNoDataIndication reads the entity field to choose between the custom empty views
 * and a load-failure message.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.hospital.HospitalListActivity;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.plugin.BarCodeScanner;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.dao.BaseMessageDao;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.search.MobileSearchActivity;
import com.talvetor.guahao.search.SearchEditActivity;
import com.lanberio.finddoctor.activity.R;

import de.greenrobot.dao.query.WhereCondition;

import java.lang.reflect.Field;
import java.util.List;

public class AttentionDoctorFragment extends
		PagedItemListFragment<DoctorItem> implements
		View.OnClickListener {

	private LinearLayout paged_loading_ll;
	/**
	 * Set once a header row is added; list positions then run one higher than adapter item
	 * indexes.
	 */
	private boolean showHeard;
	private TextView topTv;
	int pageNo = 1;
	private final int pageSize = 10;
	int pageCount = 0;
	@Inject
	ServerStub mStub;
	private RelativeLayout rl1, rl2, rl3;
	private LinearLayout new_msg_ll;
	private LinearLayout empty_ll;
	private TextView attention_no_doctor_iv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_attention_doctor2, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Looked up in the activity's view tree rather than this fragment's view, so the loading
		// bar belongs to the host layout.
		paged_loading_ll = (LinearLayout) getActivity().findViewById(R.id.paged_loading_ll);
		empty_ll = (LinearLayout) view.findViewById(R.id.empty_ll);
		rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
		rl1.setOnClickListener(this);
		rl2 = (RelativeLayout) view.findViewById(R.id.rl2);
		rl2.setOnClickListener(this);
		rl3 = (RelativeLayout) view.findViewById(R.id.rl3);
		rl3.setOnClickListener(this);
		attention_no_doctor_iv = (TextView) view
				.findViewById(R.id.attention_no_doctor_iv);
	}

	@Override
	protected void configureList(Activity activity, ListView listView) {
		super.configureList(activity, listView);
	}

	@Override
	protected Exception getException(Loader<List<DoctorItem>> loader) {
		// Hides the host's loading bar whenever a load reports its error, before the base class
		// handles that error.
		paged_loading_ll.setVisibility(View.GONE);
		return super.getException(loader);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// With a header, position 0 is the header itself and is ignored; otherwise position 2 maps
		// to adapter item 1.
		if (showHeard && position <= 0) {
			return;
		}
		if (showHeard) {
			position = position - 1;
		}
		DoctorItem item = (DoctorItem) getListAdapter().getItem(position);
		// 跳转到医生主页
		Intent intent = DoctorHomeActivity.createIntent(getActivity(),
				item.getDoctorId());
		startActivity(intent);
	}

	@Override
	public Loader<List<DoctorItem>> onCreateLoader(int id,Bundle args) {
		return new AttentionDoctorListTask(this, getActivity(), items);
	}

	@Override
	public void onLoadFinished(Loader<List<DoctorItem>> loader,
			List<DoctorItem> items) {
		super.onLoadFinished(loader, items);
		// Hides the base class empty view after every load; the fragment's own empty_ll is shown
		// by getNoDataIndication instead.
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Reflection nulls the support Fragment's private mChildFragmentManager after detach; if
		// that field does not exist in the support library in use, the fragment fails with a
		// RuntimeException.
		try {
			Field f = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			f.setAccessible(true);
			f.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected String getNoDataIndication() {
		// A loaded but empty doctor list shows the custom empty views and still returns the
		// unfollow text; a null entity returns the failure text and leaves the empty views
		// unchanged.
		if (entity != null && entity.getDoctorList().size() <= 0) {
			attention_no_doctor_iv.setVisibility(View.VISIBLE);
			empty_ll.setVisibility(View.VISIBLE);
		} else if (entity == null) {
			return getString(R.string.loading_data_failed);
		}
		return getString(R.string.attention_doctor_unattention);
	}

	/**
	 * Package-visible; getNoDataIndication treats null as a failed load.
	 */
	AttentionEntity entity;

	@Override
	protected BaseListAdapter<DoctorItem> createAdapter(
			List<DoctorItem> items) {
		// The header is added only for a positive count, e.g. 3 unread messages give the text
		// "3条新消息"; with 0 no header is added and showHeard keeps its value.
		int count = getNewMsg();
		if (count > 0) {
			initHeadView();
			topTv.setText(count + "条新消息");
		}
		return new DoctorListAdapter(getActivity(), items);
	}

	private int getNewMsg() {
		return (int) this.queryUnreadMessage();
	}

	/**
	 * Counts stored messages whose StateId equals 1 and whose TransferType equals 6; getNewMsg
	 * narrows the long result to int.
	 */
	private long queryUnreadMessage() {
		return StorageManager.getInstance(this.getActivity()).countBaseMessages(
				BaseMessageDao.Properties.StateId.eq(Integer.valueOf(1)),
				new WhereCondition[] { BaseMessageDao.Properties.TransferType
						.eq(Integer.valueOf(6)) });

	}

	private void initHeadView() {
		showHeard = true;
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflated against the list view for its layout params but not attached, since
		// addHeaderView attaches it; taps on the message row go to ConsultApplyClickListener.
		View view = inflater.inflate(R.layout.my_doctlist_head,getListView(),false);
		topTv = (TextView) view.findViewById(R.id.doct_list_top);
		new_msg_ll = (LinearLayout) view.findViewById(R.id.new_msg_ll);
		new_msg_ll.setOnClickListener(new ConsultApplyClickListener(this));
		getListView().addHeaderView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl1:
			turnToDept();
			break;
		case R.id.rl2:
			turnToCapture();
			break;
		case R.id.rl3:
			turnToMobile();
			break;
		}

	}

	private void turnToDept() {
		// Started through the activity rather than the fragment, so the chosen hospital arrives in
		// the host's onActivityResult and not in this fragment.
		Intent hospitalListIntent = HospitalListActivity
				.createIntent(getActivity());
		// 3: request code for selecting a hospital
		getActivity().startActivityForResult(hospitalListIntent, 3);
	}

	private void turnToCapture() {
		// Launches the scanner plugin against the host activity, which receives the scan result.
		BarCodeScanner.launchPlugin(getActivity());
	}

	private void turnToDoct() {
		// Opens the doctor search editor for the stub's current city with an empty query.
		Intent intent = SearchEditActivity.createIntent(getActivity(), mStub.getCity(), "");
		startActivity(intent);
	}

	private void turnToMobile() {
		Intent intent = new Intent(getActivity(), MobileSearchActivity.class);
		startActivity(intent);
	}

}
