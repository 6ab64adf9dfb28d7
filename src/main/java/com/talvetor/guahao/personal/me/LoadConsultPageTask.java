/*
 * Fetches one page of consult orders, 20 per page, for the fragment's current pageNo on a
 * background thread and merges it into the fragment's shared result. Page 1 replaces the stored
 * items and later pages append to them. After the merge, the count, adapter and visible views are
 * refreshed. The scroll listener sets the fragment's isLoad flag before starting this task, and
 * both the success and failure paths here clear it again.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class LoadConsultPageTask extends BaseAsyncTask {
    final MyAllConsultListFragment fragment;

    private Context context;

    protected LoadConsultPageTask(MyAllConsultListFragment fragment, Activity context) {
        super(context);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchPage();
    }

    @Override
    protected void onSuccess(Object pageResult) throws PackageManager.NameNotFoundException {
        showPage((PageResult<ConsultEntity>) pageResult);
    }

    public PageResult<ConsultEntity> fetchPage() throws OperationFailedException, JSONException {
        // pageNo is read when the task runs, so callers must change it before calling execute.
        return fragment.mStub.listConsultOrders(null, null, fragment.pageNo, 20);
    }

    protected void showPage(PageResult<ConsultEntity> result)
            throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        fragment.refreshView.onHeaderRefreshComplete();
        // Clearing on page 1 keeps a refresh from duplicating the rows already shown.
        if (fragment.pageNo == 1) {
            fragment.result.getItems().clear();
        }
        fragment.mParent.setCount(0, result.getTotalCount());
        fragment.result.getItems().addAll(result.getItems());
        // Paging fields are copied from the response so that the scroll listener compares pageNo
        // against the latest total page count.
        fragment.result.setPageNumber(result.getPageNumber());
        fragment.result.setTotalPages(result.getTotalPages());
        fragment.result.setTotalCount(result.getTotalCount());
        fragment.adapter.notifyDataSetChanged();
        fragment.setViewVisible(result);
        // Cleared last, which allows the next scroll-triggered page load.
        fragment.isLoad = false;
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);
        fragment.refreshView.onHeaderRefreshComplete();
        // The page number is rolled back so the failed page is requested again. For example, if
        // page 3 fails, pageNo returns to 2. Page 1 is never decremented.
        if (fragment.pageNo > 1)
            fragment.pageNo--;
        // Views are refreshed from the data already held, since no new page arrived.
        fragment.setViewVisible(fragment.result);
        fragment.isLoad = false;
    }

    @Override
    protected void onInterrupted(Exception ex) {
        super.onInterrupted(ex);
        // treat an interruption as a failed load
        this.onException(new OperationFailedException(""));
    }
}
