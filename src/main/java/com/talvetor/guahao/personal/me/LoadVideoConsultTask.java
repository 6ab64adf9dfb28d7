/*
 * Loads one page of video consult orders for MyVideoConsultListFragment and merges it into the
 * fragment's shared list entity. The scroll and pull-down listeners set pageNo and isLoad before
 * running it. call() fetches in the background, then onSuccess replaces the items for page 1 or
 * appends them for later pages and copies the paging totals. On failure or interruption,
 * onException steps pageNo back, and every outcome clears isLoad so another load can begin.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class LoadVideoConsultTask extends BaseAsyncTask<PageResult<ConsultEntity>> {

    final MyVideoConsultListFragment fragment;

    protected LoadVideoConsultTask(MyVideoConsultListFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    public PageResult<ConsultEntity> fetchVideoConsults() throws OperationFailedException, JSONException {
        List<Integer> status = new ArrayList<Integer>();
        // Only the status value 2 is asked for, passed as a one-element list, and 20 goes in the
        // page-size position after pageNo.
        status.add(2);
        PageResult<ConsultEntity> pageResult = fragment.mStub.listConsultOrders(null, status, fragment.pageNo, 20);
        return pageResult;
    }

    @Override
    protected void onSuccess(PageResult<ConsultEntity> t) throws PackageManager.NameNotFoundException {
        super.onSuccess(t);
        fragment.refreshView.onHeaderRefreshComplete();
        // Page 1 means a fresh load, so the old items are dropped first; a later page is appended
        // after the rows already shown, e.g. 20 items plus 20 more gives 40.
        if (fragment.pageNo == 1) {
            fragment.videoConsultListEntity.getItems().clear();
        }
        fragment.videoConsultListEntity.getItems().addAll(t.getItems());
        fragment.videoConsultListEntity.setPageNumber(t.getPageNumber());
        fragment.videoConsultListEntity.setTotalPages(t.getTotalPages());
        fragment.videoConsultListEntity.setTotalCount(t.getTotalCount());
        fragment.adapter.notifyDataSetChanged();
        fragment.setViewVisible(t);
        fragment.isLoad = false;
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        fragment.refreshView.onHeaderRefreshComplete();
        // The scroll listener raised pageNo before this request, so a failure lowers it again and
        // the same page is asked for next time; page 1 never drops below 1.
        if (fragment.pageNo > 1)
            fragment.pageNo--;
        fragment.setViewVisible(fragment.videoConsultListEntity);
        fragment.adapter.notifyDataSetChanged();
        fragment.isLoad = false;
    }

    @Override
    protected void onInterrupted(Exception e) {
        super.onInterrupted(e);
        // An interrupted load takes the failure path, so the header still finishes, pageNo is
        // rolled back and isLoad is cleared.
        onException(new OperationFailedException(""));
    }

    @Override
    public PageResult<ConsultEntity> call() throws OperationFailedException, JSONException {
        return fetchVideoConsults();
    }

}
