package com.talvetor.guahao.consult.after.followupvisit;

import android.os.Bundle;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;

/**
 * 我的随访
 */
@ContentView(R.layout.before_acitivity_consulting_chat)
public class MyConsultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.setup(this, getSupportActionBar(), "我的随访");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.icon_back_gray);
        // Runs on every onCreate, including after recreation, so a fresh ConsultFragment always
        // replaces whatever is in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ConsultFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, not only home, so every selection counts as handled here.
        return true;
    }
}
