/*
 * Hosts the related-consultation list for a search. createIntent puts the query and area id into
 * extras, and onCreate reads them back, builds the action bar with a back icon and a title, and
 * installs a RelativeConsultFragment built from the same two values.
 */
package com.talvetor.guahao.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

public class RelativeConsultActivity extends BaseActivity implements View.OnClickListener {
    private String query;
    private String areaId;

    public static Intent createIntent(Context context, String query, String areaId) {
        Intent intent = new Intent(context, RelativeConsultActivity.class);
        intent.putExtra("q", query);
        intent.putExtra("KEY_AREAID", areaId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout supplies the relative_doctor_container that showFragment fills.
        setContentView(R.layout.relative_doctor_activity);
        query = getIntent().getStringExtra("q");
        areaId = getIntent().getStringExtra("KEY_AREAID");
        setupActionBar();
        showFragment();
    }

    private void showFragment() {
        RelativeConsultFragment fragment = RelativeConsultFragment.createInstance(query, areaId);
        // Because it replaces the contents, running again on recreation swaps out any restored
        // fragment instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.relative_doctor_container, fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("q", query);
    }

    private void setupActionBar() {
        Drawable back = getResources().getDrawable(R.drawable.icon_back_gray);
        ActionBarHelper.setup(this, getSupportActionBar(),
                back, "相关咨询", "", null);
    }

    @Override
    public void onClick(View view) {
        // The back button id closes the screen; every other id falls through with no effect.
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
