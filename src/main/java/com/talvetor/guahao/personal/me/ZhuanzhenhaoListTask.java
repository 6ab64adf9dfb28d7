/*
 * Fetches one page of offline orders, twenty per page with type code 3, for
 * MyZhuanzhenhaoListFragment. The fragment holds all paging state (pageNo, result, isLoad). The
 * callbacks merge each page into its shared result, refresh the adapter and clear isLoad, while a
 * failure rolls the page number back so the same page can be requested again.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Context;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class ZhuanzhenhaoListTask extends BaseAsyncTask {
    private Context context;
    final MyZhuanzhenhaoListFragment fragment;
    private int listType;

    protected ZhuanzhenhaoListTask(MyZhuanzhenhaoListFragment myzhuanzhenhaolistfragment, Activity activity, int i) {
        super(activity);
        fragment = myzhuanzhenhaolistfragment;
        listType = i;
        context = activity;
    }

    public Object call()
        throws OperationFailedException, JSONException
    {
        return loadOrders();
    }

    public OrderListEntity loadOrders()
        throws OperationFailedException, JSONException
    {
        return fragment.mStub.listOfflineOrders(fragment.pageNo, 20, 3);
    }

    protected void onSuccess(Object obj)
        throws android.content.pm.PackageManager.NameNotFoundException
    {
        updateList((OrderListEntity)obj);
    }

    protected void updateList(OrderListEntity orderlistentity)
        throws android.content.pm.PackageManager.NameNotFoundException
    {
        super.onSuccess(orderlistentity);
        // The pull-down header is closed on success and failure alike.
        fragment.refreshView.onHeaderRefreshComplete();
        // A page number of 1 means the list starts over, so previously loaded orders are cleared
        // before the new ones are added.
        if (fragment.pageNo == 1)
            fragment.result.getOrders().clear();
        fragment.result.getOrders().addAll(orderlistentity.getOrders());
        fragment.result.setTotal(orderlistentity.getTotal());
        fragment.result.setTotalPage(orderlistentity.getTotalPage());
        fragment.result.setPageNo(orderlistentity.getPageNo());
        fragment.adapter.notifyDataSetChanged();
        fragment.setViewVisible(fragment.result);
        fragment.isLoad = false;
    }

    protected void onException(Exception exception)
    {
        super.onException(exception);
        fragment.refreshView.onHeaderRefreshComplete();
        // Reverts the page advance from a failed load, e.g. pageNo 4 becomes 3, while page 1 stays
        // 1.
        if (fragment.pageNo > 1)
            fragment.pageNo--;
        fragment.setViewVisible(fragment.result);
        fragment.isLoad = false;
    }

    protected void onInterrupted(Exception exception)
    {
        super.onInterrupted(exception);
        // Interruptions are treated as failures, so pageNo and isLoad are restored the same way.
        onException(new OperationFailedException(""));
    }
}
