/*
 * Base screen for lists of recommended doctors. fetchExperts turns one page request into a
 * PageResult, using the inherited currentPage and pageSize. Tapping a row opens a consult screen
 * for that doctor. Refresh is switched on in initData.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 推荐专家的列表（免费咨询、更多专家）：分页取推荐专家，点一位打开向他咨询的页面
 */
abstract class RecommendExpertActivity extends RefreshListActivity<RecommendDoctor> {

    @Inject
    ServerStub mStub;

    /**
     * Returns true for every menu item, and the superclass handler is never called; only the home
     * item closes the screen.
     */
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

    /**
     * Wraps both checked server failures in IllegalStateException with the same message, so
     * callers deal with one unchecked type. The inherited paging fields must be set before the
     * call.
     */
    PageResult<RecommendDoctor> fetchExperts(String departmentId) {
        try {
            return mStub.listRecommendDoctors(currentPage, pageSize, departmentId);
        } catch (OperationFailedException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } catch (JSONException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    protected void onListItemClick(ListView l, View listItem, int position, long id) {
        // List positions count header rows, so the header count is subtracted. For example, with
        // one header, position 3 maps to item 2, and a tap on the header itself (index -1) is
        // ignored.
        int index = position - l.getHeaderViewsCount();
        if (index >= 0 && index < items.size()) {
            startActivity(ConsultExpertActivity.createIntent(this, items.get(index)));
        }
    }
}
