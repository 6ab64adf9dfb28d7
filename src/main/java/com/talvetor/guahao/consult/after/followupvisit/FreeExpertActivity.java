/*
 * Lists free-consultation experts using the RecommendExpertActivity list machinery, with no header
 * view. onCreate sets up a back-style action bar and then calls requestData, which starts a
 * FreeExpertLoadTask. onExpertsLoaded hands a loaded page to the base class's handlePageResult.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.os.Bundle;
import android.view.View;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import roboguice.inject.ContentView;

/**
 * 免费咨询的专家
 */
@ContentView(R.layout.followup_expert_list_activity)
public class FreeExpertActivity extends RecommendExpertActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.setup(this, getSupportActionBar(), "免费咨询");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.icon_back_gray);
        requestData();
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    void onExpertsLoaded(PageResult<RecommendDoctor> result) {
        handlePageResult(result);
    }

    @Override
    protected void requestData() {
        new FreeExpertLoadTask(this, this).execute();
    }

    @Override
    protected BaseListAdapter<RecommendDoctor> createAdapter(List<RecommendDoctor> items) {
        return new FreeExpertAdapter(this, items);
    }

    @Override
    public String getEmptyText() {
        return "暂无免费咨询的专家";
    }
}
