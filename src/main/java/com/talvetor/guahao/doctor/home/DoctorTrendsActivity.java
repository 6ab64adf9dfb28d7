/*
 * Hosts DoctorTrendsFragment under a back-arrow action bar titled 医生动态, and closes itself when the
 * action bar home button is clicked.
 */
package com.talvetor.guahao.doctor.home;

import android.os.Bundle;
import android.view.View;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;

/**
 * 医生动态页
 */
public class DoctorTrendsActivity extends BaseActivity2 implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_activity_doctor_trends);
        ActionBarHelper.setup(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.icon_back_gray), "医生动态");
        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.doctor_trends_container, new DoctorTrendsFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_home_btn) {
            finish();
        }
    }
}
