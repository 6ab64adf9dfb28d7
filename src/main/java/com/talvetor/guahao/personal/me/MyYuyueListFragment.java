/*
 * Shows the user's orders with list type 1, using pull-to-refresh and scroll listeners, plus a
 * button that starts a hospital-then-department selection chain. Each onStart calls refresh, which
 * resets to page 1 and runs LoadYuyueTask. In onViewCreated the adapter is bound to an order list
 * that starts empty. onActivityResult moves from the hospital pick to the department list, and it
 * reloads page 1 after a successful result for request 65025.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.guahao.appointment.department.DeptListActivity;
import com.talvetor.guahao.appointment.hospital.HospitalBriefEntity;
import com.talvetor.guahao.appointment.hospital.HospitalListActivity;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.PullToRefreshView;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class MyYuyueListFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final int CHOOSE_HOSP_REQUEST = 0;

	private static final int CHOOSE_DEPT_REQUEST = 1;

	public static final int REQ_CODE_COMMENT = 0x01;

	OrderListAdapter adapter;

	@InjectView(R.id.listView)
	private ListView listView;

	@InjectView(R.id.refreshView)
	PullToRefreshView refreshView;
	OrderListEntity result;

	@InjectView(R.id.view2)
	private ImageView view2;

	@InjectView(R.id.view1)
	private ScrollView view1;

	@InjectView(R.id.to_guahao)
	private Button toGuahao;

	private HospitalBriefEntity entity;

	@Inject
	ServerStub mStub;
	int pageNo = 1;
	boolean isLoad = false;

	private final int PAGESIZE = 20;

	public static MyYuyueListFragment getInstances() {
		return new MyYuyueListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.myorder_activity, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		refresh();

	}

	/**
	 * Resets paging to page 1 and sets isLoad before LoadYuyueTask starts. onStart calls this each
	 * time the fragment becomes visible.
	 */
	final void refresh() {
		pageNo = 1;
		isLoad = true;
		new LoadYuyueTask(MyYuyueListFragment.this, getActivity(), pageNo)
				.execute();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pageNo = 1;
		// The adapter is built on this initially empty order list with list type 1. That type
		// matches the one passed to the detail screen when a row is tapped.
		result = new OrderListEntity();
		ArrayList<OrderEntity> list = new ArrayList<OrderEntity>();
		result.setOrders(list);
		adapter = new OrderListAdapter(getActivity(), result, this, mStub);
		adapter.setListType(1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		refreshView
				.setOnHeaderRefreshListener(new MyYuyueRefreshListener(this));
		listView.setOnScrollListener(new MyYuyueScrollListener(this));
		toGuahao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
		case R.id.iv_back:
			getActivity().finish();
			break;
		// First step of the chain. The hospital result comes back in onActivityResult under
		// CHOOSE_HOSP_REQUEST.
		case R.id.to_guahao:
			startActivityForResult(HospitalListActivity.createIntent(getActivity()),
					CHOOSE_HOSP_REQUEST);
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().finish();
			break;
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position indexes the order list directly. The detail screen gets that order's id
		// and type 1.
		if (result.getOrders() != null) {
			Intent intent = MyOrderDetailActivity.createIntent(getActivity(),
					((OrderEntity) result.getOrders().get(position)).getOrderId(),
					1);
			startActivity(intent);
		}
	}

	/**
	 * view1 is shown for a null or empty order list and hidden otherwise; view2 stays hidden in
	 * every case.
	 */
	final void setViewVisible(OrderListEntity resu) {
		if (resu.getOrders() == null) {
			view2.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
		} else if (resu.getOrders().size() == 0) {
			view2.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
		} else {
			view2.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Loads page 1 directly, without resetting pageNo or setting isLoad as refresh does.
	 */
	private void onPayResult(boolean result) {
		if (result) {
			LoadYuyueTask task = new LoadYuyueTask(MyYuyueListFragment.this, getActivity(), 1);
			task.execute();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case CHOOSE_HOSP_REQUEST:
			// Needs both RESULT_OK and a non-null intent, so a cancelled pick does nothing. The
			// chosen hospital is then handed to the department list.
			if (resultCode == Activity.RESULT_OK && data != null) {
				entity = (HospitalBriefEntity) data
						.getSerializableExtra("com.lanberio.finddoctor.activity.extra.HOSPITAL_BRIEF_ENTITY");
				startActivityForResult(
						DeptListActivity.createIntent(getActivity(), entity, false),
						CHOOSE_DEPT_REQUEST);
			}
			break;
		// A successful result for this request code reloads page 1; any other result code for it
		// is ignored.
		case 65025:
			if (resultCode == Activity.RESULT_OK) {
				onPayResult(true);
			}
			break;
		// Every other code, including CHOOSE_DEPT_REQUEST, goes to the base class.
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
