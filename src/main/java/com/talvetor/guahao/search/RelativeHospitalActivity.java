/*
 * Hosts a RelativeHospitalFragment, passes it the query and area id received in the intent, and
 * forwards activity results to it.
 */
package com.talvetor.guahao.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.guahao.common.base.BaseActivity;
import com.lanberio.finddoctor.activity.R;

public class RelativeHospitalActivity extends BaseActivity {

	private String query = "";

	private String areaId = "0";

	private RelativeHospitalFragment fragment;

	/**
	 * The area id travels under "KEY_AREARID". onCreate must read the same key, and then hands the
	 * value to the fragment as an argument.
	 */
	public static Intent createIntent(Context context, String query,String areaId) {
		Intent intent = new Intent(context, RelativeHospitalActivity.class);
		intent.putExtra("q", query);
		intent.putExtra("KEY_AREARID", areaId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These calls overwrite the field defaults, and getStringExtra returns null for a missing
		// extra. No saved state is used, because the intent supplies the values again on
		// recreation.
		query = getIntent().getStringExtra("q");
		areaId = getIntent().getStringExtra("KEY_AREARID");
		setContentView(R.layout.relative_doctor_activity);
		getSupportActionBar().hide();
		loadFragment();
	}

	private void loadFragment() {
		fragment = RelativeHospitalFragment.createInstances(query,areaId );
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.relative_doctor_container, fragment).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The fragment starts its area chooser through this activity with request code 1, so
		// forwarding is the only way its onActivityResult sees the chosen area.
		fragment.onActivityResult(requestCode, resultCode, data);
	}

}
