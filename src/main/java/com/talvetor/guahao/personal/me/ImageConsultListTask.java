/*
 * Loads one page of consults of type 0, 20 per page, for the fragment's current pageNo, and merges
 * it into the fragment's shared list entity. Page 1 replaces the items and later pages append to
 * them. The fragment's isLoad flag keeps loads from overlapping, and both success and failure
 * clear it. A failed load of a later page steps pageNo back so that page can be requested again.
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

/**
 * 分页获取图文咨询列表。
 * 
 */
class ImageConsultListTask extends BaseAsyncTask {

	final MyImageConsultListFragment fragment;

	protected ImageConsultListTask(MyImageConsultListFragment fragment,
			Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		PageResult<ConsultEntity> results = fetchPage();
		return results;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onSuccess(Object result)
			throws PackageManager.NameNotFoundException {
		applyResult((PageResult<ConsultEntity>)result);
	}

	public PageResult<ConsultEntity> fetchPage() throws OperationFailedException,
			JSONException {
		List<Integer> iTypes = new ArrayList<Integer>();
		iTypes.add(0);
		// pageNo is read when the task runs, so callers set it before execute.
		return fragment.mStub.listConsultOrders(null, iTypes, fragment.pageNo, 20);
	}

	protected void applyResult(PageResult<ConsultEntity> result)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(result);
		// Ends the pull-to-refresh animation whether this was a refresh or a next-page load.
		fragment.refreshView.onHeaderRefreshComplete();

		if (fragment.pageNo == 1) {
			// 先清除数据
			fragment.entity.getItems().clear();
        }
        // Reports the server's total count to the parent under index 1.
        fragment.mParent.setCount(1, result.getTotalCount());
		fragment.entity.getItems().addAll(result.getItems());
		fragment.entity.setPageNumber(result.getPageNumber());
		fragment.entity.setTotalPages(result.getTotalPages());
		fragment.entity.setTotalCount(result.getTotalCount());
		fragment.adapter.notifyDataSetChanged();

		fragment.setViewVisible(result);

		fragment.isLoad = false;
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);

		fragment.refreshView.onHeaderRefreshComplete();
		// Undoes the increment made before a next-page load; for example, a failed load of page 3
		// leaves pageNo at 2. Page 1 is never lowered.
		if (fragment.pageNo > 1)
			fragment.pageNo--;
		fragment.setViewVisible(fragment.entity);
		fragment.adapter.notifyDataSetChanged();
		fragment.isLoad = false;
	}

	@Override
	protected void onInterrupted(Exception e) {
		super.onInterrupted(e);
		// An interrupted load is treated as a failure so that the same cleanup runs.
		onException(new OperationFailedException(""));
	}

}
