/*
 * Screen listing a hospital's prescriptions grouped by patient. onCreate reads the "HospitalId"
 * extra, gives PrescriptionListAdapter to the list and registers the pull-down refresh. Loading
 * happens in onResume, so the list reloads each time the screen returns to the front, for example
 * after adding a medical card. A view with id actionbar_home_btn closes the screen, and
 * actionbar_next_step opens AddMedicalCardActivity for this hospital.
 */
package com.talvetor.guahao.hospital.prescription;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.hospital.wait.AddMedicalCardActivity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_query_prescription_list)
public class QueryPrescriptionListActivity extends BaseActivity2 implements View.OnClickListener {
	@InjectView(R.id.listView)
	private ListView listView;
	/**
	 * refreshView, listAdapter and emptyLayout are package-visible because
	 * PrescriptionListLoadTask updates them directly.
	 */
	@InjectView(R.id.refreshView)
	PullToRefreshView refreshView;
	
	PrescriptionListAdapter listAdapter;

	@InjectView(R.id.layout)
	RelativeLayout emptyLayout;

	@Inject
	ServerStub stub;
	
	private String hospitalId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBarHelper.setup(this, getSupportActionBar(),
				getResources().getDrawable(R.drawable.icon_back_gray), "查处方",
				"添加就诊卡", null);

		hospitalId=getIntent().getStringExtra("HospitalId");

		listAdapter = new PrescriptionListAdapter(QueryPrescriptionListActivity.this,
				getIntent().getStringExtra("HospitalId"));
		listView.setAdapter(listAdapter);

		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		new PrescriptionListLoadTask(this, this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_home_btn:
				finish();
				break;
			case R.id.actionbar_next_step:
				// Without a "HospitalId" extra, the next-step button does nothing.
				if(hospitalId!=null){
					startActivity(AddMedicalCardActivity.createIntent(this, hospitalId));
				}
				break;

		}
	}



}
