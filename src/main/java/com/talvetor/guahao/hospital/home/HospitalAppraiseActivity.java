/*
 * Hosts the hospital appraisal list. createIntent packs a HospitalEntity into the intent, and
 * onCreate reads it back and sets up a back-style action bar. It then places a
 * HospitalAppraiseFragment built from that hospital into the hospital_appraise_father container.
 */
package com.talvetor.guahao.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;

@ContentView(R.layout.hospital_appraise_layout)
public class HospitalAppraiseActivity extends BaseActivity {

    private HospitalEntity hospital;

    /**
     * 生成可用的Intent
     */
    public static Intent createIntent(Context context, HospitalEntity hosp) {
        Intent intent = new Intent(context, HospitalAppraiseActivity.class);
        // The entity travels as a Serializable extra, so everything it holds must be serializable.
        intent.putExtra(Key_Id, hosp);
        return intent;
    }

    private static final String Key_Id = "com.talvetor.guahao.hospital.HospitalAppraiseActivity.Key_Id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is absent, getSerializableExtra returns null and the fragment is then
        // created with a null hospital.
        hospital = (HospitalEntity) getIntent().getSerializableExtra(Key_Id);
        initActionBar();
        initFragment();
    }

    private void initActionBar() {
        String title = getResources().getString(R.string.hospital_appraise_title);
        ActionBar ab = ActionBarHelper.setup(this, getSupportActionBar(), title);
        ab.setHomeButtonEnabled(true);
        ab.setIcon(R.drawable.icon_back_gray);
    }

    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = HospitalAppraiseFragment.createInstance(hospital);
        // replace swaps out any fragment already in the container, so recreating the activity does
        // not stack a second list.
        manager.beginTransaction().replace(R.id.hospital_appraise_father, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so no selection is passed on to other handlers; only the
        // home button has an effect.
        return true;
    }

}
