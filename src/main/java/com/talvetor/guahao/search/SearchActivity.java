package com.talvetor.guahao.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;

/**
 * 综合搜索结果页：按服务器给出的模块顺序，依次显示疾病、专家团队、医生、医院、咨询等模块。
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_KEYWORD = "com.talvetor.guahao.search.SearchActivity.keyword";
    private static final String EXTRA_CITY = "com.talvetor.guahao.search.SearchActivity.city";

    @Inject
    ServerStub mStub;

    String keyword;
    CityEntity city;

    public static Intent createIntent(Context context, CityEntity city, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_CITY, city);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_activity_search_result);
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        city = (CityEntity) getIntent().getSerializableExtra(EXTRA_CITY);
        // A missing city, or one without an area id, becomes a nationwide fallback: area id "0",
        // named 全国.
        if (city == null || city.getAreaId() == null) {
            city = new CityEntity();
            city.setAreaId("0");
            city.setAreaName("全国");
        }
        ActionBarHelper.setup(this, getSupportActionBar(), getResources().getDrawable(R.drawable.icon_back_gray),
                keyword);
        new SearchResultTask(this, this).execute();
    }

    /**
     * 按模块键创建结果模块；isFirst 为第一个显示的模块
     */
    Fragment createModuleFragment(SearchResultEntity.ModuleShow module, SearchResultEntity result, boolean isFirst) {
        String areaId = city.getAreaId();
        // A module is built only when its tag matches and the result holds data for it.
        if ("diseaseInfo".equals(module.tag) && result.getDiseaseInfo() != null) {
            return PatchDiseaseInfoFragment.createInstance(result.getDiseaseInfo(), isFirst);
        } else if ("commonDiseaseList".equals(module.tag) && result.getCommonDiseases() != null) {
            return PatchCommonDiseaseFragment.createInstance(result.getCommonDiseases(), isFirst);
        } else if ("expertGroup".equals(module.tag) && result.getExpertGroup() != null) {
            return PatchExpertGroupFragment.createInstance(result.getExpertGroup(), true, isFirst, keyword);
        } else if ("expertGroupAdv".equals(module.tag) && result.getExpertGroupAdv() != null) {
            return PatchExpertGroupAdvFragment.createInstance(result.getExpertGroupAdv(), isFirst, keyword);
        } else if ("expertList".equals(module.tag) && result.getExperts() != null) {
            return PatchDoctorFragment.createInstance(result.getExperts(), true, isFirst, keyword, areaId);
        } else if ("hospitalList".equals(module.tag) && result.getHospitals() != null) {
            return PatchHospitalFragment.createInstance(result.getHospitals(), true, isFirst, keyword, areaId);
        } else if ("consultList".equals(module.tag) && result.getConsults() != null) {
            return PatchConsultFragment.createInstance(result.getConsults(), true, isFirst, keyword, areaId);
        }
        // Unknown tags and modules without data get an empty Fragment, so callers never receive
        // null.
        return new Fragment();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_home_btn) {
            finish();
        }
    }
}
