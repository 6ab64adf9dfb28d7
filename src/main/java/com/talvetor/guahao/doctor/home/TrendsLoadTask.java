/*
 * Loads doctor trends for the list, with the local database as the source. On page 1 it first
 * pulls every trend published since the last stored id from the server into storage, then reads
 * the requested page of 25 from the database. Unread trends are marked read first, and the list's
 * page and record counts come from the stored total. cancelLoad sets a flag that ends the server
 * paging loop after its current page.
 */
package com.talvetor.guahao.doctor.home;

import android.content.Context;

import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class TrendsLoadTask extends AsyncDataLoader {
    final DoctorTrendsFragment fragment;
    TrendsLoadTask(DoctorTrendsFragment fragment,Context context, List list){
        super(context, list);
        this.fragment = fragment;
    }

    /**
     * Being volatile, a cancelLoad call made from another thread is visible to the loop in
     * loadAllPages.
     */
    private volatile boolean cancelled = false;
    /**
     * 加载动态
     */
    public List<DoctorTrendsEntity> loadTrends() throws OperationFailedException,
            JSONException {
        int page = fragment.getListView().getCurrentPage() + 1;
        // 先把未读消息标记为已读
        fragment.updateTrendsReadFlag();
        // Only a load of page 1 syncs with the server; later pages come from storage alone.
        if (page == 1) {
            loadAllPages();
        }
        // 从数据库分页取出
        List<DoctorTrendsEntity> result = StorageManager
                .getInstance(fragment.getActivity())
                .getDoctorTrends(page, 25);
        // 数据库中动态总数
        int total = (int) StorageManager.getInstance(
                fragment.getActivity()).getDoctorDynamicDao().count();
        // Ceiling division: 51 stored trends give (51 + 24) / 25 = 3 pages.
        fragment.listView.setTotalPageNumber((total + 25 - 1) / 25);
        fragment.listView.setRecordCount(total);
        return result;

    }

    // 加载全部动态到数据库
    private int loadAllPages() throws OperationFailedException, JSONException {
        int currentPage = 1;
        PageResult<DoctorTrendsEntity> pageResult = null;
        long lastPublishId =  fragment.getLastPublishId();
        do {
            // 循环查询全部
            pageResult = fragment.mStub.listDoctorTrendsSince(
                    currentPage, 25, lastPublishId );
            // The next page is taken from the page number the server reports, not from a local
            // counter.
            currentPage = pageResult.getPageNumber() + 1;
            fragment.saveDoctorTrends(pageResult.getItems());
        } while (!cancelled && currentPage <= pageResult.getTotalPages());
        return 0;
    }

    @Override
    public Object loadData() throws OperationFailedException,
            JSONException {
        return loadTrends();
    }

    @Override
    public boolean cancelLoad() {
        cancelled = true;
        return super.cancelLoad();
    }
}
