/*
 * Loads one page of orders for MyYuyueListFragment and merges it into the fragment's result
 * entity, in the same way as the video consult loader. Page 1 replaces the orders, later pages
 * append to them, and the page number and totals are copied over. Failure or interruption steps
 * pageNo back. isLoad is cleared on every outcome, so the scroll and pull-down listeners can start
 * the next load.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class LoadYuyueTask extends BaseAsyncTask<OrderListEntity> {

    final MyYuyueListFragment fragment;

    protected LoadYuyueTask(MyYuyueListFragment fragment, Activity activity, int i) {
        super(activity);
        this.fragment = fragment;
    }

    public OrderListEntity fetchOrders() throws OperationFailedException, JSONException {
        // Asks for page fragment.pageNo and passes 20, 0 and -1 as the remaining arguments exactly
        // as given.
        OrderListEntity listEntity = fragment.mStub.listOrders(fragment.pageNo, 20, 0, -1);
        return listEntity;
    }

    @Override
    protected void onSuccess(OrderListEntity resultEntity) throws PackageManager.NameNotFoundException {
        super.onSuccess(resultEntity);
        fragment.refreshView.onHeaderRefreshComplete();
        if (fragment.pageNo == 1) {
            // A first-page result replaces the list, so a pull-down reload does not leave older
            // orders above the new ones.
            fragment.result.getOrders().clear();
        }
        fragment.result.getOrders().addAll(resultEntity.getOrders());
        fragment.result.setPageNo(resultEntity.getPageNo());
        fragment.result.setTotalPage(resultEntity.getTotalPage());
        fragment.result.setTotal(resultEntity.getTotal());
        fragment.adapter.notifyDataSetChanged();
        fragment.setViewVisible(fragment.result);
        fragment.isLoad = false;
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        fragment.refreshView.onHeaderRefreshComplete();
        // The scroll listener already advanced pageNo, so a failed load lowers it again and the
        // same page is retried next time; page 1 stays at 1.
        if (fragment.pageNo > 1)
            fragment.pageNo--;
        fragment.setViewVisible(fragment.result);
        fragment.isLoad = false;
    }

    @Override
    protected void onInterrupted(Exception e) {
        super.onInterrupted(e);
        onException(new OperationFailedException(""));
    }

    @Override
    public OrderListEntity call() throws OperationFailedException, JSONException {
        return fetchOrders();
    }

}
