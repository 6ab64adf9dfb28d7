/*
 * Fragment that shows a paged order list through an OrderListAdapter set to list type 2. It starts
 * from an empty order list and, through refresh, resets to page 1 and runs MyjiahaoListTask on
 * every onStart. Pull-to-refresh and scrolling go to their own listener classes, and
 * setViewVisible shows the empty-state scroll view when a result has no orders. Tapping a row
 * opens that order's detail screen. The booking button chains a hospital picker into a department
 * picker through activity results, and an OK payment result reloads the list.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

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

/**
 * 我的加号订单
 */
public class MyjiahaoListFragment extends BaseFragment implements
		OnClickListener, OnItemClickListener {

	@InjectView(R.id.listView)
	private ListView listView;
	@InjectView(R.id.view1)
	private ScrollView view1;
	@InjectView(R.id.view2)
	private ImageView view2;
	@InjectView(R.id.refreshView)
	PullToRefreshView refreshView;
	/**
	 * The adapter, result, isLoad and pageNo fields are package-private, so other classes in this
	 * package can reach them.
	 */
	OrderListAdapter adapter;
	OrderListEntity result;
	boolean isLoad = false;
	int pageNo = 1;
	private final int PAGESIZE = 20;
	/**
	 * Used both as the adapter's list type and as the type passed to the detail screen.
	 */
	private static final int offlineType = 2;
	@Inject
	ServerStub mStub;
	@InjectView(R.id.to_guahao)
	private Button toGuahao;

	public static MyjiahaoListFragment getInstances() {
		return new MyjiahaoListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.myorder_activity, container, false);
	}

	/**
	 * Sets pageNo back to 1 and isLoad to true before the task starts, so paging begins again from
	 * the first page.
	 */
	final void refresh() {
		pageNo = 1;
		isLoad = true;
		new MyjiahaoListTask(this, getActivity(), 1).execute();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refreshes every time the fragment starts, including on return from the detail or picker
		// screens.
		refresh();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pageNo = 1;
		// Starts with an empty, non-null order list so the adapter and onItemClick have a list to
		// read before the first load arrives.
		result = new OrderListEntity();
		ArrayList<OrderEntity> test = new ArrayList<OrderEntity>();
		result.setOrders(test);
		adapter = new OrderListAdapter(this.getActivity(), result,this,
				mStub);
		adapter.setListType(offlineType);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		refreshView.setOnHeaderRefreshListener(new MyjiahaoRefreshListener(
				this));
		listView.setOnScrollListener(new MyjiahaoScrollListener(this));
		toGuahao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Both back-button ids close the host activity.
		case R.id.actionbar_home_btn:
		case R.id.iv_back:
			getActivity().finish();
			break;
		case R.id.to_guahao:
			// The picked hospital comes back in onActivityResult under CHOOSE_HOSP_REQUEST.
			startActivityForResult(HospitalListActivity.createIntent(getActivity()),
					CHOOSE_HOSP_REQUEST);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().finish();
			break;
		default:
			break;
		}

		// Returns true for every item, so menu events are reported as handled even for ids not
		// matched here.
		return true;
	}

	private HospitalBriefEntity entity;
	private static final int CHOOSE_HOSP_REQUEST = 0;
	/**
	 * CHOOSE_DEPT_REQUEST has no case of its own in onActivityResult, so its result reaches the
	 * superclass through the default branch.
	 */
	private static final int CHOOSE_DEPT_REQUEST = 1;
	public static final int REQ_CODE_COMMENT = 1;
	private AppointmentOrder mDetailOrder;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only a null order list is guarded; position indexes directly into the current orders.
		if (result.getOrders() != null) {
			startActivity(MyOrderDetailActivity.createIntent(getActivity(),
					result.getOrders().get(position).getOrderId(), offlineType));
		}
	}

	/**
	 * The parameter shadows the field. A null or empty order list shows view1 and hides view2;
	 * otherwise both are hidden, so view2 is hidden in every branch.
	 */
	final void setViewVisible(OrderListEntity result) {
		if (result.getOrders() == null) {
			view2.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
		} else if (result.getOrders().size() == 0) {
			view2.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
		} else {

			view2.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
		}
	}

	/**
	 * Reloads only on a true payment result.
	 */
	private void onPayResult(boolean result){
		if (result) {
			new MyjiahaoListTask(this, getActivity(), 1).execute();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case CHOOSE_HOSP_REQUEST:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// The picked hospital is read from a serializable extra and passed straight on to
				// the department picker.
				entity = (HospitalBriefEntity) data
						.getSerializableExtra("com.lanberio.finddoctor.activity.extra.HOSPITAL_BRIEF_ENTITY");
				startActivityForResult(
						DeptListActivity.createIntent(this.getActivity(), entity, false),
						CHOOSE_DEPT_REQUEST);
			}
			break;
		case 65025: // payment result
			// Only RESULT_OK reloads the list; any other result code for this request is ignored.
			if (resultCode == Activity.RESULT_OK) {
				onPayResult(true);
				
			}
			break;
		default:
			// Any other request code goes to the base fragment.
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	

}
