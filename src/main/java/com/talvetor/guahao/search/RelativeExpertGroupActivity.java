/*
 * Hosts a RelativeExpertGroupFragment for a search query passed under "q", keeps that query across
 * recreation through the saved instance state, and forwards activity results to the fragment.
 */
package com.talvetor.guahao.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.guahao.common.base.BaseActivity;
import com.lanberio.finddoctor.activity.R;

public class RelativeExpertGroupActivity extends BaseActivity {

	private String query;

	private RelativeExpertGroupFragment fragment;

	public static Intent createIntent(Context context, String query) {
		Intent intent = new Intent(context, RelativeExpertGroupActivity.class);
		intent.putExtra("q", query);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relative_doctor_activity);
		getSupportActionBar().hide();
		// On first launch the query comes from the intent; after recreation it comes from the
		// value saved in onSaveInstanceState, both under "q".
		if (savedInstanceState == null) {
			query = getIntent().getStringExtra("q");
		} else {
			query = savedInstanceState.getString("q");
		}

		loadFragment();
	}

	private void loadFragment() {
		// Runs on every onCreate, so a recreated activity replaces the fragment with a new one
		// built from the restored query.
		fragment = RelativeExpertGroupFragment.createInstances(query);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.relative_doctor_container, fragment).commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("q", query);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of requests started from the activity reach only the activity, so they are
		// passed on to the fragment.
		fragment.onActivityResult(requestCode, resultCode, data);
	}

}
