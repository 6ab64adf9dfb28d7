/*
 * Shows a pull-to-refresh list of video consultations and opens the detail screen for a tapped
 * row. onViewCreated binds an empty page result to the adapter and installs the refresh and scroll
 * listeners. onStart calls refreshDate, which resets paging to page 1 and starts
 * LoadVideoConsultTask. setViewVisible shows or hides the empty view based on a result's item
 * list.
 */
package com.talvetor.guahao.personal.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class MyVideoConsultListFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,DateRefreshListener {
	ConsultListAdapter adapter;

	private MyConsultHistoryActivity mParent;
	private ListView listView;
	private View vEmptyView;
	PullToRefreshView refreshView;
	PageResult<ConsultEntity> videoConsultListEntity;
	int pageNo = 1;
	boolean isLoad = false;

	@Inject
	ServerStub mStub;

	private final int PAGESIZE = 20;

	public static MyVideoConsultListFragment getInstances() {
		return new MyVideoConsultListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my_video_consult_list_activity,
				container, false);
	}

	/**
	 * Searches the host activity's whole view hierarchy rather than this fragment's own view, so
	 * the first view with each id in the activity is returned.
	 */
	private void initView() {
		listView = (ListView) getActivity().findViewById(R.id.listView);
		refreshView = (PullToRefreshView) getActivity().findViewById(
				R.id.refreshView);

		vEmptyView = (View) getActivity().findViewById(R.id.emptyView);
	}

	/**
	 * A null or empty item list shows the empty view; any item hides it.
	 */
	final void setViewVisible(PageResult<ConsultEntity> result) {

		if (result.getItems() == null) {
			vEmptyView.setVisibility(View.VISIBLE);
		} else if (result.getItems().size() == 0) {
			vEmptyView.setVisibility(View.VISIBLE);
		} else {
			vEmptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();

		// Starts from an empty page whose item list is passed to the adapter, so the list begins
		// with no rows.
		videoConsultListEntity = new PageResult<ConsultEntity>();
		ArrayList<ConsultEntity> list = new ArrayList<ConsultEntity>();
		videoConsultListEntity.setItems(list);
		pageNo = 1;

		adapter = new ConsultListAdapter(getActivity(), videoConsultListEntity.getItems(),this);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		refreshView
				.setOnHeaderRefreshListener(new MyVideoConsultRefreshListener(this));
		listView.setOnScrollListener(new MyVideoConsultScrollListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so returning from a detail screen reloads page 1.
		refreshDate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			getActivity().finish();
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
		// Reports every menu item as handled, not only home.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position indexes the item list directly, and that item's consult id picks the
		// detail screen to open.
		if (videoConsultListEntity != null) {
			long itemId = ((ConsultEntity) videoConsultListEntity.getItems().get(
					position)).getConsultId();
			startActivity(VideoOrderDetailActivity.intentForOrderId(
					getActivity(), itemId));
		}
	}

	@Override
	public void refreshDate() {
		// Paging restarts at page 1, and isLoad is set before LoadVideoConsultTask starts.
		pageNo = 1;
		isLoad = true;
		new LoadVideoConsultTask(this, getActivity()).execute();
		
	}
}
