/*
 * Fragment for a list that loads further pages when the user pulls up and inserts them above the
 * current rows. A single loader, id 0, serves both refresh and load-more: refresh resets paging
 * and replaces the rows, load-more keeps them, and mIsLoadingMore tells onLoadFinished which case
 * it handles. The items list is shared with the adapter and outlives the views, and setListShown
 * switches between the progress bar, the empty text and the list. Subclasses supply the adapter
 * and the empty message, and may override onListItemClick.
 */
package com.talvetor.guahao.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.LoadMoreHandler;
import com.talvetor.guahao.common.view.UpPagedItemListView;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 向上拉动加载的等列表Fragment
 *
 * @param <E> the type of list items
 */
public abstract class UpPagedItemListFragment<E> extends RoboSherlockFragment
        implements LoaderCallbacks<List<E>>, LoadMoreHandler {
    private static final String TAG = "PagedItemListFragment";
    /**
     * True once the list or the empty text replaced the progress bar; it is reset in onDestroyView
     * so the next setListShown(true) runs the full transition.
     */
    protected boolean listShown;
    protected ProgressBar progressBar;
    protected TextView emptyView;
    protected UpPagedItemListView listView;

    // 加载数据列表
    protected List<E> items = new ArrayList<E>();

    // 刷新列表
    private RefreshListener mRefreshListener;
    /**
     * True while the current load came from OnLoadMore; onLoadFinished then keeps existing rows
     * and skips the refresh-complete callback.
     */
    protected boolean mIsLoadingMore = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Items survive view destruction, so a recreated view with rows already loaded shows them
        // at once, without animation, instead of the progress bar.
        if (!items.isEmpty()) {
            setListShown(true, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(
                R.layout.gh_up_paged_item_list, container, false);
    }

    @Override
    public void onDestroyView() {
        // The views are nulled so that the null-checking helpers skip them instead of touching a
        // dead view.
        listShown = false;
        emptyView = null;
        progressBar = null;
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list view and adapter are set up before the loader starts, because onLoadFinished
        // may run right away with a cached result and needs getListAdapter.
        listView = (UpPagedItemListView) view.findViewById(R.id.up_list);
        listView.setLoadMoreListener(UpPagedItemListFragment.this);
        listView.setOnItemClickListener(new ItemClickForwarder(UpPagedItemListFragment.this));
        progressBar = (ProgressBar) view.findViewById(R.id.paged_loading);
        emptyView = (TextView) view.findViewById(android.R.id.empty);

        configureList(getActivity(), getListView());

        // initLoader reconnects to an existing loader with id 0 after recreation and only creates
        // a new one when none exists.
        getLoaderManager().initLoader(0, null, UpPagedItemListFragment.this);
    }

    protected void configureList(Activity activity, ListView listView) {
        listView.setAdapter(createAdapter(items));
    }

    protected abstract BaseListAdapter<E> createAdapter(List<E> items);

    /**
     * 刷新数据：重新加载数据
     */
    public void refresh() {
        // Ignored while any loader runs, so a refresh cannot restart a load in flight; total 1 and
        // current page 0 restart paging from the beginning.
        if (!getLoaderManager().hasRunningLoaders()) {
            mIsLoadingMore = false;
            listView.setTotalPageNumber(1);
            listView.setCurrentPage(0);
            getLoaderManager().restartLoader(0, null, UpPagedItemListFragment.this);
            if (mRefreshListener != null) {
                mRefreshListener.onRefreshBegin();
            }
        }
    }

    /**
     * 加载更多, 相应上拉加载更多
     */
    @Override
    public void OnLoadMore(int currentPage) {
        // Same guard as refresh; setting the flag makes onLoadFinished keep the current rows.
        if (!getLoaderManager().hasRunningLoaders()) {

            mIsLoadingMore = true;
            getLoaderManager().restartLoader(0, null, UpPagedItemListFragment.this);
        }
    }

    @Override
    public void onLoadFinished(Loader<List<E>> loader,
                               List<E> items) {
        // The parameter items shadows the field, which is reached as this.items. On failure the
        // list view is told, the error text becomes the empty text, and the existing rows stay.
        if (getException(loader) != null) {
            getListView().onLoadFailed();
            final String emptyText = "\u7cfb\u7edf\u5f02\u5e38";
            setEmptyText(emptyText);
            showList();
            if (mRefreshListener != null && !mIsLoadingMore) {
                mRefreshListener.onRefreshComplete();
            }

        } else {
            if (!mIsLoadingMore) {
                this.items.clear();
            }

            if (items != null) {
                // New rows go to index 0: with 20 rows showing and 10 loaded, the list holds 30
                // and the new rows take positions 0 to 9.
                this.items.addAll(0, items);
            }

            final String emptyText = getNoDataIndication();

            setEmptyText(emptyText);
            getListView().onLoadComplete();
            getListAdapter().setItems(this.items);

            // 定位到新加载数据的最后一条
            if (items != null) {
                // Selects the last new row, index 9 in that example, so the view stays beside the
                // rows that were showing before.
                getListView().setSelection(items.size() - 1);
            }

            showList();
            if (mRefreshListener != null && !mIsLoadingMore) {
                mRefreshListener.onRefreshComplete();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<E>> loader) {
    }

    protected abstract String getNoDataIndication();

    public void setRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
    }

    protected void showList() {
        setListShown(true, isResumed());
    }

    protected void showError(final Exception e, final int messageId) {
        ToastUtils.showTopToast(getActivity(), messageId);
    }

    /**
     * Get exception from loader if it supplies one
     *
     * @param loader
     * @return exception or null if none provided
     */
    protected Exception getException(
            final Loader<List<E>> loader) {
        // Only an AsyncDataLoader carries an exception; any other loader counts as a success.
        return (loader instanceof AsyncDataLoader) ? ((AsyncDataLoader) loader)
                .getException() : null;
    }

    public UpPagedItemListView getListView() {
        return listView;
    }

    public BaseListAdapter<E> getListAdapter() {
        // ListView wraps its adapter in a HeaderViewListAdapter when header or footer views exist;
        // this unwraps it and throws ClassCastException if the adapter is not wrapped.
        return listView != null ? (BaseListAdapter<E>) ((HeaderViewListAdapter) listView
                .getAdapter()).getWrappedAdapter() : null;
    }

    protected UpPagedItemListFragment<E> setListAdapter(
            final BaseListAdapter<E> adapter) {
        if (listView != null)
            listView.setAdapter(adapter);

        return this;
    }

    private UpPagedItemListFragment<E> fadeIn(final View view,
                                              boolean animate) {
        // Only starts or clears the fade animation; visibility is set separately by show.
        if (view != null)
            if (animate)
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));
            else
                view.clearAnimation();
        return this;
    }

    private UpPagedItemListFragment<E> show(final View view) {
        view.setVisibility(View.VISIBLE);
        return this;
    }

    private UpPagedItemListFragment<E> hide(final View view) {
        view.setVisibility(View.GONE);
        return this;
    }

    /**
     * Set the list to be shown
     *
     * @param shown
     */
    public UpPagedItemListFragment<E> setListShown(final boolean shown) {
        return setListShown(shown, true);
    }

    /**
     * Set the list to be shown
     *
     * @param shown
     * @param animate true to animate transition
     */
    public UpPagedItemListFragment<E> setListShown(final boolean shown,
                                                   final boolean animate) {
        // Does nothing once the fragment has no activity.
        if (!isUsable())
            return this;

        // Already in the requested state: when shown, it still chooses again between the list and
        // the empty text, since items may have changed.
        if (shown == listShown) {
            if (shown)
                if (items.isEmpty())
                    hide(listView).show(emptyView);
                else
                    hide(emptyView).show(listView);
            return this;
        }

        listShown = shown;
        // Showing hides the progress bar and fades in the list, or the empty text when there are
        // no rows; hiding brings back the progress bar.
        if (shown)
            if (!items.isEmpty())
                hide(progressBar).hide(emptyView)
                        .fadeIn(listView, animate).show(listView);
            else
                hide(progressBar).hide(listView).fadeIn(emptyView, animate)
                        .show(emptyView);
        else
            hide(listView).hide(emptyView).show(progressBar);
        return this;
    }

    /**
     * Set empty text
     *
     * @param text
     */
    protected UpPagedItemListFragment<E> setEmptyText(final String text) {
        if (emptyView != null)
            emptyView.setText(text);
        return this;
    }

    /**
     * Set empty text
     *
     * @param resId
     */
    protected UpPagedItemListFragment<E> setEmptyText(final int resId) {
        if (emptyView != null)
            emptyView.setText(resId);
        return this;
    }

    /**
     * Does nothing by default; ItemClickForwarder calls it for each item click.
     */
    public void onListItemClick(ListView l, View v, int position, long id) {

    }

    protected boolean isUsable() {
        return getActivity() != null;
    }
}
