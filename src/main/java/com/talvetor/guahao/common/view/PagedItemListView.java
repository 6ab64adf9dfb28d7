/*
 * ListView that loads data page by page through a LoadMoreListener and shows a loading footer
 * while pages remain. Its own scroll callback requests page currentPage + 1 near the end. The
 * caller must then call onPageLoaded, which advances the page, or onLoadComplete. The same
 * callback feeds optional listeners for reaching the top, scrollY, item scrolling and a hold
 * state.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanberio.finddoctor.activity.R;

public class PagedItemListView extends ListView implements AbsListView.OnScrollListener {
    private LoadMoreListener loadMoreListener;

    private View footerView;

    /**
     * Counts pages loaded so far. With the defaults of 0 and a total of 1, the first scroll near
     * the end requests page 1.
     */
    private volatile int currentPage = 0;

    private volatile int totalPageNumber = 1;

    private volatile int recordCount = 0;

    /**
     * Set when a load is requested and cleared only by onPageLoaded or onLoadComplete, so at most
     * one request is outstanding.
     */
    private boolean loadingMore = false;

    public PagedItemListView(Context context) {
        super(context);
        initFooter(context);

    }

    private boolean reservedFlag = false;

    public PagedItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public PagedItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);

    }

    /**
     * Runs in every constructor, so the footer is added before any adapter. setOnScrollListener is
     * not overridden here, so calling it from outside replaces this listener and stops paging. Use
     * setScorllItem to receive scroll events instead.
     */
    private void initFooter(Context context) {
        footerView = LayoutInflater.from(context).inflate(
                R.layout.gh_loading_item, null);
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    private View holdTargetView;
    private View holdAnchorView;
    private HoldStateListener holdStateListener;

    public void setHoldViews(View targetView, View anchorView,
            HoldStateListener stateListener) {
        this.holdTargetView = targetView;
        this.holdAnchorView = anchorView;
        this.holdStateListener = stateListener;
    }

    private int holdOffset = 0;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (totalPageNumber <= currentPage && getFooterViewsCount() >= 1) {
            removeFooterView(view);
        } else {
            // Example: 20 rows plus the footer give a totalItemCount of 21, so loading starts once
            // position 19 is visible.
            if (totalPageNumber > currentPage
                    && getLastVisiblePosition() >= totalItemCount - 2
                    && !loadingMore) {
                loadingMore = true;
                if (loadMoreListener != null)
                    loadMoreListener.OnLoadMore(currentPage + 1);
            }

            if (scrollItemListener != null) {
                scrollItemListener.onScroll(view, firstVisibleItem, visibleItemCount,
                        totalItemCount);

            }

            // The list counts as at the top only when the first row is visible and its top edge is
            // not above the list's top.
            if (firstVisibleItem == 0
                    && view.getChildCount() > 0
                    && view.getChildAt(0).getTop() >= 0
                    && topListener != null) {
                topListener.onTop();
            }

            // The target's screen y is read again on each scroll while holdOffset is still 0. Once
            // the read is nonzero, it is kept as the fixed threshold.
            if (holdTargetView != null && holdOffset == 0) {
                int[] targetOffset = new int[2];
                holdTargetView.getLocationOnScreen(targetOffset);
                holdOffset = targetOffset[1];
            }
            if (holdTargetView != null && holdAnchorView != null
                    && holdStateListener != null) {
                int[] anchorOffset = new int[2];
                holdAnchorView.getLocationOnScreen(anchorOffset);
                // With a threshold of 300, an anchor at screen y 250 reports true and one at 320
                // reports false. The listener is called on every scroll.
                if (holdOffset > anchorOffset[1]) {
                    holdStateListener.isHold(true);
                } else {
                    holdStateListener.isHold(false);
                }
            }

            if (scrollYListener != null) {
                int scrollY = getScrollY();
                scrollYListener.scrollY(scrollY);
            }
        }

    }

    private ScrollYListener scrollYListener;
    private ScrollItemListener scrollItemListener;

    public void setScorllY(ScrollYListener scorllY) {
        this.scrollYListener = scorllY;
    }

    public void setScorllItem(ScrollItemListener scorllItem) {
        this.scrollItemListener = scorllItem;
    }

    /**
     * Call this after a page arrives. Example: with 3 pages in total, currentPage goes from 2 to 3
     * and the footer is removed. If a larger total was set meanwhile, a missing footer is added
     * back.
     */
    public void onPageLoaded() {
        loadingMore = false;
        currentPage++;
        if (currentPage >= totalPageNumber && getFooterViewsCount() > 0)
            removeFooterView(footerView);
        else if (currentPage < totalPageNumber && getFooterViewsCount() == 0)
            addFooterView(footerView, null, false);

    }

    /**
     * Clears the loading flag without advancing the page. The footer is removed only if every page
     * is already loaded.
     */
    public void onLoadComplete() {
        loadingMore = false;
        if (currentPage >= totalPageNumber) {
            removeFooterView(footerView);
        }
    }

    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public int getTotalPageNumber() {
        return totalPageNumber;
    }

    /**
     * Changing the total leaves the footer alone until the next onPageLoaded, onLoadComplete or
     * scroll.
     */
    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private TopListener topListener;

    public void setITopListener(TopListener topListener) {
        this.topListener = topListener;
    }
}
