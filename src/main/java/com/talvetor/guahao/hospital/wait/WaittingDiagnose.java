/*
 * Shows the user's place in hospital waiting queues and links to adding a medical card. onCreate
 * sets up the adapter and the pull-to-refresh listener, and onResume starts a WaitingListLoader.
 * The loader and the refresh listener reach the package-private fields directly.
 */
package com.talvetor.guahao.hospital.wait;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_waittingdoclist)
public class WaittingDiagnose extends BaseActivity2 implements View.OnClickListener {

	@InjectView(R.id.listView)
	private ListView listView;

	@InjectView(R.id.refreshView)
	PullToRefreshView refreshView;

	@InjectView(R.id.layout)
	RelativeLayout emptyLayout;

	@Inject
	ServerStub stub;

	String hospitalId;

	WaitingInfoAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBarHelper.setup(this, getSupportActionBar(), getResources()
				.getDrawable(R.drawable.icon_back_gray), "排队候诊", "添加就诊卡", null);

		// The extra key here is "HospitalId", capitalized, unlike the "hospitalId" key
		// AddMedicalCardActivity uses for its own intent.
		hospitalId = getIntent().getStringExtra("HospitalId");

		adapter = new WaitingInfoAdapter(this);
		listView.setAdapter(adapter);
		refreshView.setOnHeaderRefreshListener(new WaittingRefreshListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading on each resume also refreshes the list after returning from the add-card screen.
		new WaitingListLoader(this, this).execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionbar_home_btn:
			this.finish();
			break;
		case R.id.actionbar_next_step:
			startAddMedicalCard();
			break;
		default:
			break;
		}

	}

	private void startAddMedicalCard() {
		// With no hospital id, the button does nothing.
		if (hospitalId != null) {
			startActivity(AddMedicalCardActivity
					.createIntent(this, hospitalId));
		}

	}
}
