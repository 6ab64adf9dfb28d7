/*
 * Shows one prescription record: the patient name from the PrescriptionEntity extra, the doctor
 * and fee date from the "recipe" extra, and the drug lines in a list. onCreate reads both extras
 * before showInfo and before starting PrescriptionDetailLoadTask. That task reads recipe and the
 * "hospId" extra from this activity and fills detailAdapter.
 */
package com.talvetor.guahao.hospital.prescription;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_prescription_detail)
public class PrescriptionDetailActivity extends BaseActivity2 {
	@InjectView(R.id.listView)
	private ListView listView;

	@InjectView(R.id.patientName)
	private TextView patientName;

	@InjectView(R.id.expertName)
	private TextView expertName;

	@InjectView(R.id.feeDate)
	private TextView feeDate;

	
	@InjectView(R.id.save)
	private Button  saveButton;
	PrescriptionDetailAdapter detailAdapter;
	private PrescriptionEntity prescription;
	/**
	 * Package-visible because PrescriptionDetailLoadTask and ChoseMedicalClickListener both read
	 * its recipe id.
	 */
	PrescriptionListEntity recipe;
	@Inject
	ServerStub stub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the value 1001 hides the save button; a missing extra defaults to 0 and leaves the
		// button visible.
		if(1001==getIntent().getIntExtra("isFromCaseHistroyDetail", 0))
		{
			saveButton.setVisibility(View.GONE);
		}
		prescription = (PrescriptionEntity) getIntent().getSerializableExtra("prescriptionEntity");
		recipe = (PrescriptionListEntity) getIntent().getSerializableExtra("recipe");
		
		com.actionbarsherlock.app.ActionBar helper = ActionBarHelper.setup(this,
				getSupportActionBar(), "处方单");
		helper.setHomeButtonEnabled(true);
		helper.setIcon(R.drawable.icon_back_gray);
		
		showInfo();
		
		// The adapter is set up before the load task is executed because the task's success path
		// writes its items into detailAdapter.
		detailAdapter = new PrescriptionDetailAdapter(PrescriptionDetailActivity.this);
		listView.setAdapter(detailAdapter);
		
		new PrescriptionDetailLoadTask(this, this).execute();
		saveButton.setOnClickListener(new ChoseMedicalClickListener(PrescriptionDetailActivity.this));
		
	}

	private void showInfo() {
		patientName.setText("姓名："+prescription.getPatientName());
		expertName.setText("主治医生："+recipe.getExpertName());
		feeDate.setText("收费时间："+recipe.getFeeDate());
		


	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				finish();
				break;
		}
		// Returns true for every item, consuming it, but only the home item closes the screen.
		return true;
	}
}
