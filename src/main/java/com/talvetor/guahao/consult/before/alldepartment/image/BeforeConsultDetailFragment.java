/*
 * Shows one consult's message history as a paged list and offers a button to start a new
 * consultation. The consult id arrives in the arguments set by createInstance.
 * BeforeConsultDetailLoader loads the rows into the shared items list, ConsultChatAdapter draws
 * them, and its date labels are refreshed after each load. The consult button sends a logged-in
 * user to SubmitConsultActivity and anyone else to login.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.consult.before.expert.image.ConsultChatAdapter;
import com.talvetor.guahao.consult.before.expert.image.OtherConsultHistory;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import roboguice.inject.InjectView;

public class BeforeConsultDetailFragment extends
		PagedItemListFragment<OtherConsultHistory> implements View.OnClickListener {
	public static final String	KEY_DOCTOR		= "com.talvetor.guahao.consult.expert.ExpertConsultDetailFragment.KEY_DOCTOR";
	public static final String	KEY_PRICE		= "com.talvetor.guahao.consult.expert.ExpertConsultDetailFragment.KEY_PRICE";
	public static final String	KEY_EXPERTID	= "com.talvetor.guahao.consult.expert.ExpertConsultDetailFragment.KEY_EXPERTID";
	/**
	 * The only one of these keys that this fragment reads or writes.
	 */
	public static final String	KEY_CONSULT_ID	= "com.talvetor.guahao.consult.expert.ExpertConsultDetailFragment.KEY_CONSULT_ID";

	@Inject
	ServerStub					mStub;

	@InjectView(R.id.alldept_consult_detail_top_info)
	private TextView		infoTv;
	@InjectView(R.id.alldept_consult_detail_price)
	private TextView		priceTv;
	@InjectView(R.id.alldept_consult_detail_oprate)
	private TextView		consultBtn;
	@InjectView(R.id.alldept_consult_detail_oprate_no)
	private TextView		noConsultBtn;
	@InjectView(R.id.ll_price)
	private LinearLayout		ll_price;

	String consultId;
	int pageNo = 1;
	int pageSize = 10;
	int pageCount = 0;

	public static int	TO_VERIFY	= 10002;

	public static BeforeConsultDetailFragment createInstance(String consultId) {
		BeforeConsultDetailFragment fragment = new BeforeConsultDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY_CONSULT_ID, consultId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// getArguments is non-null only for instances built through createInstance; any other
		// construction fails here.
		consultId = bundle.getString(KEY_CONSULT_ID);
		return inflater.inflate(R.layout.fragment_alldept_consult_detail, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The price always reads 0, and only the consult button is shown.
		noConsultBtn.setVisibility(View.GONE);
		consultBtn.setVisibility(View.VISIBLE);
		consultBtn.setOnClickListener(this);
		priceTv.setText("" + 0);
	}

	@Override
	protected void configureList(Activity activity, ListView listView) {
		super.configureList(activity, listView);
		listView.setDividerHeight(0);
		// Rows are drawn without dividers and carry no item click handler.
		listView.setOnItemClickListener(null);
	}

	@Override
	public Loader<List<OtherConsultHistory>> onCreateLoader(int id, Bundle args) {
		// The loader receives this fragment and the list that the adapter displays.
		return new BeforeConsultDetailLoader(this, getActivity(), items);
	}

	@Override
	protected String getNoDataIndication() {
		return "暂无咨询记录";
	}

	@Override
	protected BaseListAdapter<OtherConsultHistory> createAdapter(
			List<OtherConsultHistory> items) {

		return new ConsultChatAdapter(getActivity(), items, "", "");
	}

	@Override
	public void onLoadFinished(Loader<List<OtherConsultHistory>> loader,
			List<OtherConsultHistory> data) {
		super.onLoadFinished(loader, data);
		((ConsultChatAdapter) getListAdapter()).updateDateLabels();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alldept_consult_detail_oprate:
			// Login is checked at click time, so a user who logs in and returns can tap again and
			// reach the submit screen.
			if (mStub.isLoggedIn()) {
				
				Intent intent = SubmitConsultActivity.createIntent(getActivity());
				startActivity(intent);
			} else {
				startActivity(LoginActivity.createIntent());
			}
			break;
		default:
			break;
		}
	}

}
