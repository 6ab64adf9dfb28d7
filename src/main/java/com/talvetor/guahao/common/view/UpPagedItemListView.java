/*
 * A list that asks for older pages when scrolled to the top. A loading header is added at
 * construction. onScroll calls OnLoadMore(currentPage + 1) when the top is reached and pages
 * remain, and sets loadingMore so it does not fire again until the caller reports onLoadComplete
 * or onLoadFailed. onLoadComplete advances currentPage, removes the header once every page is
 * loaded, and re-adds it otherwise. Since currentPage starts at 0 and must be above 0, nothing
 * loads until the first page is reported.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanberio.finddoctor.activity.R;

/**
 * 向上翻页的列表（聊天记录）：滚动到顶部时加载更早的一页，加载中在顶部显示提示
 */
public class UpPagedItemListView extends ListView implements AbsListView.OnScrollListener {

    private View headerView;
    private LoadMoreHandler loadMoreListener;
    private int totalPageNumber = 1;
    private int currentPage = 0;
    private boolean loadingMore = false;

    public UpPagedItemListView(Context context) {
        super(context);
        init(context);
    }

    public UpPagedItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UpPagedItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        headerView = LayoutInflater.from(context).inflate(R.layout.gh_loading_item, null);
        // Passing false makes the loading row unselectable.
        addHeaderView(headerView, null, false);
        setOnScrollListener(this);
    }

    public void setLoadMoreListener(LoadMoreHandler listener) {
        this.loadMoreListener = listener;
    }

    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public int getTotalPageNumber() {
        return totalPageNumber;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 一页加载完成
     */
    public void onLoadComplete() {
        loadingMore = false;
        currentPage++;
        // With totalPageNumber 3, the third onLoadComplete sets currentPage to 3, and the header
        // is removed.
        if (currentPage >= totalPageNumber) {
            if (getHeaderViewsCount() > 0) {
                removeHeaderView(headerView);
            }
        } else if (getHeaderViewsCount() == 0) {
            addHeaderView(headerView, null, false);
        }
    }

    /**
     * 加载失败，可再次滚动到顶部重试
     */
    public void onLoadFailed() {
        // currentPage is left unchanged, so the next scroll to the top asks for the same page
        // again.
        loadingMore = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Requiring more items than header views means a list showing only the loading row never
        // triggers a load.
        if (firstVisibleItem == 0 && currentPage > 0 && currentPage < totalPageNumber
                && !loadingMore && totalItemCount > getHeaderViewsCount()) {
            loadingMore = true;
            if (loadMoreListener != null) {
                // loadingMore is already true even when no listener is set, so later scrolls stay
                // blocked until a completion or failure call.
                loadMoreListener.OnLoadMore(currentPage + 1);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
