/*
 * Hosts the consult history list filtered to TYPE_BEFORE, with a fixed title and a back icon. With
 * that type, rows open BeforeConsultingListActivity with fromBefore set, so backing out of a chat
 * finishes it and returns here.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;

@ContentView(R.layout.gh_fragment_activity_base)
public class MyBeforeConsultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
        setupActionBar();
    }

    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBarCompat = getSupportActionBar();

        Drawable drawable = getResources().getDrawable(R.drawable.icon_back_gray);

        ActionBarHelper.setup(this, actionBarCompat, drawable, "我的咨询", null, null);
    }

    /**
     * replace clears anything already in the container before adding the fragment.
     */
    private void initFragment() {
        MyConsultHistoryFragment historyFragment = MyConsultHistoryFragment.getInstances(MyConsultHistoryFragment.TYPE_BEFORE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, historyFragment);
        transaction.commit();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the first key-up of a back press finishes the screen; repeats are ignored, and the
        // event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                // The custom action-bar home button also just finishes.
                finish();
                break;
        }
    }
}
