/*
 * Shows the final diagnosis from the DIAGNOSE extra: its name as text, recommended departments in
 * a RoomListFragment and diseases in a DiseaseListFragment. Each fragment is placed in its
 * container only when its list is non-empty. The entity and hospital id are saved and restored
 * with the Bundle. Leaving through home or back sets RESULT_OK; when DiagnoseChooseActivity is the
 * caller, its onActivityResult then finishes it as well.
 */
package com.talvetor.guahao.intelligent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 智能导诊 -> 导诊结果展示
 * 
 */
@ContentView(R.layout.gh_intelligent_activity_current_disease_result)
public class DiagnoseResultActivity extends BaseActivity {
	@InjectView(R.id.disease_result)
	private TextView diseaseResult;

	@InjectView(R.id.disease_room)
	private TextView roomView;

	@InjectView(R.id.disease_type)
	private TextView typeView;

	@Inject
	private ServerStub mStub;

	private DiagnoseEntity diagnose;
	private String hospitalId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		diagnose = (DiagnoseEntity) intent
				.getSerializableExtra("DIAGNOSE");
		hospitalId = intent
				.getStringExtra("hospitalId");
		
		// Saved values replace the Intent's, under the keys that onSaveInstanceState writes.
		if(savedInstanceState != null){
			hospitalId = savedInstanceState.getString("hospitalId");
			diagnose = (DiagnoseEntity) savedInstanceState.getSerializable("DiagnoseResultActivity");
		}
		setupActionBar();
		showResult();

	}

	private void showResult() {
		diseaseResult.setText(diagnose.name);
		// With departments to show, the fragment fills the container and roomView is hidden. With
		// a null or empty list, roomView is shown instead.
		if (diagnose.hospDeps != null && diagnose.hospDeps.size() > 0) {
			RoomListFragment roomFragment = RoomListFragment.newInstance(
					(ArrayList<HospDep>) diagnose.hospDeps, hospitalId);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.recommend_room_list_container,
					roomFragment);
			transaction.commit();
			roomView.setVisibility(View.GONE);
		} else {
			roomView.setVisibility(View.VISIBLE);

		}

		// In this class typeView is only made visible, never hidden, so when diseases exist its
		// layout default applies.
		if (diagnose.diseases != null && diagnose.diseases.size() > 0) {
			DiseaseListFragment diseaseFragment = DiseaseListFragment
					.newInstance(diagnose.diseases);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.recommend_disease_list_container,
					diseaseFragment);
			transaction.commit();
		} else {
			typeView.setVisibility(View.VISIBLE);
		}

	}

	private void setupActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this,
				getSupportActionBar(), "自测结果");
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(R.drawable.icon_back_gray);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item acts, but every item returns true and so is marked as handled.
		switch (item.getItemId()) {
		case android.R.id.home:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
		return true;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("DiagnoseResultActivity", diagnose);
		outState.putString("hospitalId", hospitalId);
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onBackPressed() {
		// RESULT_OK is set before the default back handling finishes the activity, so the caller
		// receives it.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
}
