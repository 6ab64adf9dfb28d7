/*
 * Hosts a RelativeDoctorFragment for a query and area id read from the extras that createIntent
 * sets. The screen hides the action bar and forwards every activity result to that fragment.
 */
package com.talvetor.guahao.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.guahao.common.base.BaseActivity;
import com.lanberio.finddoctor.activity.R;

public class RelativeDoctorActivity extends BaseActivity {
    /**
     * Kept so onActivityResult can reach the fragment that showFragment installed.
     */
    private RelativeDoctorFragment fragment;
    private String query;
    private String areaId;

    public static Intent createIntent(Context context, String query, String areaId) {
        Intent intent = new Intent(context, RelativeDoctorActivity.class);
        // The extra keys "q" and "KEY_AREAID" must match the ones onCreate reads, or the fragment
        // receives null values.
        intent.putExtra("q", query);
        intent.putExtra("KEY_AREAID", areaId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = getIntent().getStringExtra("q");
        areaId = getIntent().getStringExtra("KEY_AREAID");
        setContentView(R.layout.relative_doctor_activity);
        getSupportActionBar().hide();
        showFragment();
    }

    private void showFragment() {
        fragment = RelativeDoctorFragment.createInstances(query, areaId);
        getSupportFragmentManager().beginTransaction().replace(R.id.relative_doctor_container, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code. onCreate always assigns the
        // fragment before any result can be delivered.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
