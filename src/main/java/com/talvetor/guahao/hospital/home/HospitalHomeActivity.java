/*
 * Hosts a hospital home page. launch does not start the activity itself but runs a
 * HospitalDetailTask. onCreate passes the brief string from the intent to a HospitalHomeFragment
 * placed in the hospital_home_father container, and sets up the action bar and then hides it.
 */
package com.talvetor.guahao.hospital.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_hospital_home)
public class HospitalHomeActivity extends BaseActivity {

    /**
     * Used with String.format; an id of 123 yields /hospital/123.
     */
    public static String urlFormat = "/hospital/%s";
    private static final String Key_Id = "com.talvetor.guahao.hospital.HospitalHomeActivity.key_brief";
    private String briefKey;

    public static void launch(Activity a, String brief) {

        new HospitalDetailTask(a, brief).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the intent carries no such extra; the fragment then receives null.
        briefKey = getIntent().getStringExtra(Key_Id);

        initActionBar();
        initFragment();
    }

    private void initActionBar() {
        String title = getResources().getString(R.string.hospital_appraise_title);
        ActionBar ab = ActionBarHelper.setup(this, getSupportActionBar(), title);
        ab.setHomeButtonEnabled(true);
        ab.setIcon(R.drawable.icon_back_gray);

        ab.hide();
    }

    private void initFragment() {

        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = HospitalHomeFragment.getInstance(briefKey);

        // Unlike commit, commitAllowingStateLoss does not throw if the activity's state was
        // already saved; the transaction may then be lost on restore.
        manager.beginTransaction().replace(R.id.hospital_home_father, fragment).commitAllowingStateLoss();

    }
}
