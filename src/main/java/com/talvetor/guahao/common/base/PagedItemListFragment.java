package com.talvetor.guahao.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.HoldStateListener;
import com.talvetor.guahao.common.view.LoadMoreListener;
import com.talvetor.guahao.common.view.PagedItemListView;
import com.talvetor.guahao.common.view.ScrollYListener;
import com.talvetor.guahao.common.view.ViewUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载项目列表通用Fragment
 * 
 * @param <E>
 *            Item类型
 */
public abstract class PagedItemListFragment<E> extends BaseFragment implements LoaderManager.LoaderCallbacks<List<E>>, LoadMoreListener {
    /**
     * This one list instance is given to createAdapter and to loaders. Loads change its contents
     * in place and never replace it.
     */
    public List<E> items = new ArrayList<E>();

    private static final String TAG = "PagedItemListFragment";

    protected TextView emptyTextView;
    protected View emptyView;
    protected LinearLayout emptyViewLayout;
    protected LinearLayout holdView;

    /** Progress bar view. */
    protected ProgressBar progressBar;

    /** List view. */
    public PagedItemListView listView;

    /** True if the list is being shown, false otherwise. */
    protected boolean listShown;

    private RefreshListener mRefreshListener;

    /**
     * True while a page is being appended, false for a full reload. Set before each restart and
     * read in onLoadFinished.
     */
    protected boolean mIsLoadingMore = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!items.isEmpty())
            setListShown(true, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.gh_paged_item_list, container, false);
    }

    @Override
    public void onDestroyView() {
        listShown = false;
        emptyTextView = null;
        progressBar = null;
        listView = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (PagedItemListView) view.findViewById(android.R.id.list);
        // The list calls OnLoadMore when it wants the next page.
        listView.setLoadMoreListener(this);

        listView.setOnItemClickListener(new PagedItemClickListener(this));
        progressBar = (ProgressBar) view.findViewById(R.id.paged_loading);
        emptyTextView = (TextView) view.findViewById(android.R.id.empty);
        // Starts as the text view. setEmptyView may swap in the custom layout.
        emptyView = emptyTextView;
        emptyViewLayout = (LinearLayout) view.findViewById(R.id.emptyview_layout);
        holdView = (LinearLayout) view.findViewById(R.id.paged_hold);
        ListView localListView = getListView();

        configureList(getActivity(), localListView);

        getLoaderManager().initLoader(0, null, this);
    }

    public void setHoldView(View holdView, View anchorView, HoldStateListener holdStateListener) {
        // Each call adds another child to the hold container.
        this.holdView.addView(holdView);
        listView.setHoldViews(this.holdView, anchorView, holdStateListener);
    }

    public void setFullHoldView(View holdView, View anchorView, HoldStateListener holdStateListener) {
        ViewGroup.LayoutParams holdViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The full-size hold view gets an opaque white background and fills the container.
        holdView.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.holdView.addView(holdView, holdViewLayoutParams);
        listView.setHoldViews(this.holdView, anchorView, holdStateListener);
    }

    public void setScrollYListener(ScrollYListener scorllY) {
        listView.setScorllY(scorllY);
    }

    /**
     * Called once the content view of this fragment has been created. This
     * default implementation sets an adapter created by
     * {@link #createAdapter(List)} from {@link #items}.
     */
    protected void configureList(Activity activity, ListView list) {
        BaseListAdapter<E> adapter = createAdapter(items);

        list.setAdapter(adapter);
    }

    /** 刷新数据 */
    public void refresh() {
        if (!getLoaderManager().hasRunningLoaders()) {
            // Start over: the next result replaces items, and the list's page counters go back to
            // the first page.
            mIsLoadingMore = false;
            listView.setTotalPageNumber(1);
            listView.setCurrentPage(0);
            getLoaderManager().restartLoader(0, null, this);
            if (mRefreshListener != null)
                mRefreshListener.onRefreshBegin();
        }
    }

    /** 加载更多数据 */
    @Override
    public void OnLoadMore(int currentPage) {
        // Dropped while a loader runs, so only one page loads at a time.
        if (!getLoaderManager().hasRunningLoaders()) {
            mIsLoadingMore = true;
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public void onLoadFinished(Loader<List<E>> listAsyncDataLoader, List<E> data) {
        Exception exception = getException(listAsyncDataLoader);

        if (exception != null) {
            // On error, items loaded so far stay, and the list is told loading ended without a new
            // page.
            getListView().onLoadComplete();
            setEmptyText(ExceptionMessages.getErrorMessage(exception));
            showList();

            // The refresh listener hears only about full reloads, not appended pages.
            if (mRefreshListener != null && !mIsLoadingMore)
                mRefreshListener.onRefreshComplete();
        } else {
            // A null result leaves items as they were but still counts as a loaded page.
            if (data != null) {
                if (mIsLoadingMore) {
                    items.addAll(data);
                } else {
                    // Cleared and refilled, not reassigned, so every holder of this list instance
                    // sees the new contents.
                    items.clear();
                    items.addAll(data);
                }
            }
            setEmptyText(getNoDataIndication());
            getListView().onPageLoaded();
            getListAdapter().setItems(items);
            showList();

            if (mRefreshListener != null && !mIsLoadingMore)
                mRefreshListener.onRefreshComplete();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<E>> listAsyncDataLoader) {
        // This method is left blank
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    protected void showList() {
        setListShown(true, isResumed());
    }

    protected void showError(Exception e, int task) {
        ToastUtils.show(getActivity(), task);
    }

    /**
     * @param listAsyncDataLoader
     * @return any exception that happened
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected Exception getException(Loader<List<E>> listAsyncDataLoader) {
        if (listAsyncDataLoader instanceof AsyncDataLoader)
            return ((AsyncDataLoader) listAsyncDataLoader).getException();
        else
            return null;

    }

    /**
     * Get list view
     * 
     * @return list view
     */
    public PagedItemListView getListView() {
        return listView;
    }

    /**
     * @return Cast list adapter
     */
    public BaseListAdapter<E> getListAdapter() {
        if (listView != null) {
            // Assumes the adapter is wrapped in a HeaderViewListAdapter, which holds once the list
            // has a header or footer view.
            return (BaseListAdapter<E>) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else
            return null;
    }

    /**
     * Set the shown list adapter
     */
    protected PagedItemListFragment<E> setListAdapter(BaseListAdapter<E> adapter) {
        if (listView != null)
            listView.setAdapter(adapter);

        return this;
    }

    protected PagedItemListFragment<E> fadeIn(final View view, final boolean animate) {
        if (view != null) {
            if (animate)
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            else
                view.clearAnimation();
        }
        return this;
    }

    protected PagedItemListFragment<E> show(final View view) {
        ViewUtils.setGone(view, false);
        return this;
    }

    protected PagedItemListFragment<E> hide(final View view) {
        ViewUtils.setGone(view, true);
        return this;
    }

    /**
     * Control whether the list is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time an indeterminant progress indicator will be shown instead.
     * 
     * @param shown
     *            True if the list view is to be shown, false for progress
     *            indicator.
     * @return the same Fragment instance
     */
    public PagedItemListFragment<E> setListShown(boolean shown) {
        return setListShown(shown, true);
    }

    /**
     * Control whether the list is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time an indeterminant progress indicator will be shown instead. Pass
     * false to 'animate' parameter to disable fade-in animation.
     * 
     * @param shown
     *            True if the list view is to be shown, false for progress
     *            indicator.
     * @param animate
     *            True to fade-in the list or empty view, false to show it
     *            without animation
     * @return the same Fragment instance
     */
    public PagedItemListFragment<E> setListShown(final boolean shown, final boolean animate) {
        if (!isUsable())
            return this;

        // Same state as before: only switch between list and empty view to match the current
        // items.
        if (shown == this.listShown) {
            if (shown)
                if (items.isEmpty())
                    hide(listView).show(emptyView);
                else
                    hide(emptyView).show(listView);
            return this;
        }

        this.listShown = shown;
        if (shown) {
            if (!items.isEmpty())
                hide(progressBar).hide(emptyView).fadeIn(listView, animate).show(listView);
            else
                hide(progressBar).hide(listView).fadeIn(emptyView, animate).show(emptyView);
        } else
            hide(listView).hide(emptyView).show(progressBar);

        return this;
    }

    protected abstract BaseListAdapter<E> createAdapter(List<E> items);

    protected abstract String getNoDataIndication();

    /**
     * Set the list is empty text to a string
     */
    protected PagedItemListFragment<E> setEmptyText(String text) {
        if (emptyTextView != null)
            emptyTextView.setText(text);

        return this;
    }

    /**
     * Set the list is empty text to a string resource
     */
    protected PagedItemListFragment<E> setEmptyText(int resId) {
        if (emptyTextView != null)
            emptyTextView.setText(resId);

        return this;
    }

    /** 自定义空视图 */
    protected PagedItemListFragment<E> setEmptyView(View view) {
        // Swaps which view acts as the empty view. It copies the visibility of the current one so
        // the shown state stays the same. Null goes back to the text view.
        if (view != null) {
            emptyTextView.setVisibility(View.GONE);
            emptyViewLayout.setVisibility(emptyView.getVisibility());
            emptyViewLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            emptyViewLayout.addView(view, params);
            emptyView = emptyViewLayout;
        } else {
            emptyViewLayout.setVisibility(View.GONE);
            emptyTextView.setVisibility(emptyView.getVisibility());
            emptyView = emptyTextView;
        }
        return this;
    }

    public void onListItemClick(ListView l, View v, int position, long id) {

    }

    protected boolean isUsable() {
        return getActivity() != null;
    }
}
