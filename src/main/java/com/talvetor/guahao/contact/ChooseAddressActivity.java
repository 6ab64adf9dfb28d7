/*
 * Lets the user pick a province and a city for a contact on two linked wheels and then save the
 * choice. Province data is parsed from provinces.json in the app's files directory; if that file
 * is missing, LoadAddressListTask is started instead. Turning the province wheel rebuilds the city
 * wheel at its first entry. currentProvince and currentCity track the selection and are read on
 * save. Save writes the codes and names into contactEntity, then either runs SetDefaultAddressTask
 * for an existing contact or returns the entity to the caller for a new one.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.CacheUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.contact.address.City;
import com.talvetor.guahao.contact.address.Province;
import com.talvetor.guahao.contact.wheel.widget.OnWheelChangedListener;
import com.talvetor.guahao.contact.wheel.widget.WheelView;
import com.talvetor.guahao.contact.wheel.widget.adapters.ArrayWheelAdapter;
import com.lanberio.finddoctor.activity.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 选择地址页
 * 
 */
@ContentView(R.layout.gh_activity_choose_address)
public class ChooseAddressActivity extends BaseActivity2 implements
        View.OnClickListener, OnWheelChangedListener {

    WheelView provinceWheel;
    private WheelView cityWheel;
    ArrayList<Province> provinces;

    /**
     * Set by updateCities and onChanged; both stay null if no province was ever loaded.
     */
    private Province currentProvince;
    private City currentCity;

    /**
     * These keys must match the ones written by createIntent; the contactEntity extra is required
     * because initViews reads it at once.
     */
    @InjectExtra("com.talvetor.guahao.contact.choose.contactEntity")
    ContactEntity contactEntity;
    @InjectExtra("com.talvetor.guahao.contact.choose.isNewAdd")
    private boolean isNewAdd;

    @InjectView(R.id.iv_goback)
    private ImageView backButton;
    @InjectView(R.id.tv_save)
    private TextView saveButton;
    @InjectView(R.id.tv_choose_address)
    private TextView addressText;
    @InjectView(R.id.layout_wheel)
    View wheelLayout;
    /**
     * Empty until onCreate builds the path, so loadProvinces must not run earlier.
     */
    String provincesFilePath = "";

    public static Intent createIntent(Activity context,
            ContactEntity contactEntity, boolean isNewAdd) {
        Intent intent = new Intent(context, ChooseAddressActivity.class);
        // The entity travels as a Serializable extra, so the activity works on a copy and passes
        // changes back through the result or the save task.
        intent.putExtra("com.talvetor.guahao.contact.choose.contactEntity",
                contactEntity);
        intent.putExtra("com.talvetor.guahao.contact.choose.isNewAdd", isNewAdd);
        return intent;
    }

    @Inject
    ServerStub mStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        // initViews must run before loadProvinces, because loading writes to provinceWheel and
        // wheelLayout.
        initViews();
        String properties = getFilesDir().getPath();
        provincesFilePath = properties + "/provinces.json";
        loadProvinces();
    }

    public void loadProvinces() {
        // Replaced on every call, so a reload starts from an empty list.
        provinces = new ArrayList<Province>();
        File fromTemp = new File(provincesFilePath);
        try {
            if (!fromTemp.exists()) {
                // When the file is missing, the task is started with this activity as both
                // arguments, and the wheels are not filled here.
                new LoadAddressListTask(this, this).execute();
            } else {
                String str = CacheUtils.readFile(provincesFilePath);
                // Expects an object with a "provinces" array. A missing key or malformed JSON ends
                // in the catch block below, which hides the wheels.
                JSONObject j = new JSONObject(str);
                JSONArray ary = j.optJSONArray("provinces");
                if (ary.length() > 0) {
                    for (int i = 0; i < ary.length(); i++) {
                        JSONObject object = ary.optJSONObject(i);
                        Province p = new Province();
                        p.parse(object);
                        // A province whose code is "0" (compared ignoring case) is skipped and
                        // hides the wheel layout. The loop then continues, and nothing here makes
                        // the layout visible again.
                        if (!"0".equalsIgnoreCase(p.getCode())) {
                            provinces.add(p);
                            // The adapter is rebuilt after each added province, so after a loop
                            // over 3 valid entries it has been set 3 times and shows all 3.
                            provinceWheel
                                    .setViewAdapter(new ArrayWheelAdapter<Province>(
                                            this, provinces));
                            updateCities();
                            provinceWheel.getParent().requestLayout();
                        } else {
                            wheelLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    wheelLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wheelLayout.setVisibility(View.GONE);
        }

    }

    private void initActionBar() {
        getSupportActionBar().hide();
    }

    public void initViews() {
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        provinceWheel.setDrawShadows(true);
        provinceWheel.setShadowColor(getResources().getColor(
                R.color.shade_start_color), getResources().getColor(
                R.color.shade_middle_color), getResources().getColor(
                R.color.shade_end_color));
        provinceWheel.setWheelForeground(R.drawable.shape_wheel_foreground);
        provinceWheel.setWheelBackground(android.R.color.transparent);

        cityWheel.setDrawShadows(true);
        cityWheel.setShadowColor(getResources().getColor(R.color.shade_start_color),
                getResources().getColor(R.color.shade_middle_color), getResources()
                        .getColor(R.color.shade_end_color));
        cityWheel.setWheelForeground(R.drawable.shape_wheel_foreground);
        cityWheel.setWheelBackground(android.R.color.transparent);
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        // Each wheel shows 5 rows at a time.
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // New contacts show blanks here, because ContactEntity's names default to "".
        addressText.setText(contactEntity.getProvinceName() + "  " + contactEntity.getCityName());

    }

    /**
     * Takes the province at the wheel's current index, installs its cities and resets to index 0.
     * currentProvince.getCities().get(0) throws if that province has no cities.
     */
    final void updateCities() {
        int pCurrent = provinceWheel.getCurrentItem();
        currentProvince = provinces.get(pCurrent);
        cityWheel.setViewAdapter(new ArrayWheelAdapter<City>(this, currentProvince
                .getCities()));
        cityWheel.setCurrentItem(0);
        currentCity = currentProvince.getCities().get(0);

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change cascades into a new city list. A city change only re-reads currentCity
        // within the current province.
        if (wheel == provinceWheel) {
            updateCities();
        }
        if (wheel == cityWheel) {
            int pCurrent = cityWheel.getCurrentItem();
            currentCity = currentProvince.getCities().get(pCurrent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_goback:
            finish();
            break;
        case R.id.tv_save:
            // When loading failed the layout is GONE and isShown() is false, so the null
            // currentProvince and currentCity are never read.
            if (wheelLayout.isShown()) {
                // The setters ignore the literal text "null", keeping the entity's previous value.
                contactEntity.setProvinceCode(currentProvince.getCode());
                contactEntity.setCityCode(currentCity.getCode());
                contactEntity.setProvinceName(currentProvince.getName());
                contactEntity.setCityName(currentCity.getName());

                addressText.setText(currentProvince.getName() + "  "
                        + currentCity.getName());
                // An existing contact is saved through SetDefaultAddressTask. A new one returns
                // result code 1 with the entity under "contactEntity", and 1 is not RESULT_OK
                // (-1).
                if (!isNewAdd) {
                    new SetDefaultAddressTask(this, this).execute();
                } else {
                    Intent data = new Intent();
                    data.putExtra("contactEntity", contactEntity);
                    setResult(1, data);
                    finish();
                }
            } else {
                ToastUtils.show(ChooseAddressActivity.this, "保存失败");
            }
            break;
        default:
            break;

        }

    }

}
