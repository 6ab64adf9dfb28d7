package com.talvetor.guahao.consult.after.followupvisit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import org.json.JSONException;

import roboguice.inject.ContentView;

/**
 * 免费咨询的专家
 */
@ContentView(R.layout.followup_expert_list_activity)
public class FreeExpertActivity extends RefreshListActivity<RecommendDoctor> {

    @Inject
    ServerStub mStub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.setup(this, getSupportActionBar(), "免费咨询");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.icon_back_gray);
        requestData();
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void initData() {
        setRefreshable(true);
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    PageResult<RecommendDoctor> fetchExperts() {
        try {
            return mStub.listRecommendDoctors(currentPage, pageSize);
        } catch (OperationFailedException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } catch (JSONException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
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
    protected void onListItemClick(ListView l, View listItem, int position, long id) {
        int index = position - l.getHeaderViewsCount();
        if (index >= 0 && index < items.size()) {
            startActivity(ConsultExpertActivity.createIntent(this, items.get(index)));
        }
    }

    @Override
    public String getEmptyText() {
        return "暂无免费咨询的专家";
    }
}
