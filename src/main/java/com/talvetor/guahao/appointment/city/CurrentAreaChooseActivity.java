/*
 * Hosts the city list fragment and starts a city locator. The locator's result is forwarded to the
 * fragment's header. When the fragment reports a picked city, the activity stores it in the
 * application, returns it as the result and closes.
 */
package com.talvetor.guahao.appointment.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.hospital.home.CityLocationListener;
import com.talvetor.guahao.hospital.home.CityLocator;

/**
 * 选择当前城市：选中的城市存为应用的当前城市，并作为结果返回
 */
public class CurrentAreaChooseActivity extends BaseActivity2 implements View.OnClickListener,
        CityItemChangeListener, CityLocationListener {

    /**
     * Extra key under which the picked CityEntity is returned in the result Intent.
     */
    public static final String KEY_CITY = "CurrentAreaChooseActivity_KEY_CITY";

    @Inject
    ServerStub mStub;

    private CurrentAreaChooseFragment areaFragment;

    public static Intent createIntent(Context context) {
        return new Intent(context, CurrentAreaChooseActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_activity_current_area_choose);
        ActionBarHelper.setup(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.icon_back_gray), "选择城市");
        areaFragment = (CurrentAreaChooseFragment) getSupportFragmentManager().findFragmentById(
                R.id.area_choose_fragment);
        // The fragment is declared in the layout, so it exists after setContentView; registering
        // here routes its picks to onCityChanged.
        areaFragment.addItemChangeListener(this);
        // The located city arrives later through onCityLocated; until then the fragment shows its
        // locating placeholder.
        new CityLocator().startLocation(this, this, mStub, false);
    }

    @Override
    public void onCityLocated(CityEntity city) {
        areaFragment.updateLocationCity(city);
    }

    @Override
    public void onCityChanged(CityEntity city) {
        ((GuahaoApplication) getApplication()).setCurrentCity(city);
        // The city is stored in the application first, so other screens see it even if the caller
        // ignores the result.
        Intent data = new Intent();
        data.putExtra(KEY_CITY, city);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish call from this activity, so picking a city and tapping the home
        // button leave with the same exit animation.
        overridePendingTransition(R.anim.area_select_in, R.anim.area_select_back_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_home_btn) {
            finish();
        }
    }
}
