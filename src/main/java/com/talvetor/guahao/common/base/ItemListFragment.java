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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.utils.ToastUtils;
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
public abstract class ItemListFragment<E> extends RoboSherlockFragment implements LoaderManager.LoaderCallbacks<List<E>> {
    /**
     * Replaced, not copied, by each successful load, so the adapter gets the new list through
     * setItems.
     */
    public List<E> items = new ArrayList<E>();

    private static final String TAG = "ItemListFragment";

    protected TextView emptyView;

    /** Progress bar view. */
    protected ProgressBar progressBar;

    /** List view. */
    protected ListView listView;

    /** True if the list is being shown, false otherwise. */
    protected boolean listShown;

    private RefreshListener mRefreshListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If items already exist when the view is rebuilt, show them at once without animation
        // instead of the progress bar.
        if (!items.isEmpty())
            setListShown(true, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gh_item_list, container, false);
    }

    @Override
    public void onDestroyView() {
        // Reset so the next view starts from the progress state; after this, setListShown and
        // setEmptyText find no views to change.
        listShown = false;
        emptyView = null;
        progressBar = null;
        listView = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new ItemClickListener(this));
        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        ListView localListView = getListView();

        configureList(getActivity(), localListView);

        // Loader id 0 is reused, so a loader kept across recreation hands back its last result
        // instead of starting over.
        getLoaderManager().initLoader(0, null, this);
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

    @Override
    public void onLoadFinished(Loader<List<E>> listAsyncDataLoader, List<E> data) {
        // On failure the old items stay and only the empty text shows the error.
        Exception exception = getException(listAsyncDataLoader);

        if (exception != null) {
            setEmptyText(ExceptionMessages.getErrorMessage(exception));
        } else {
            setEmptyText(getNoDataIndication());
            // Takes over the loader's list instance.
            items = data;
            getListAdapter().setItems(items);
        }

        // Runs on both success and failure so the progress bar always gives way.
        showList();

        if (mRefreshListener != null)
            mRefreshListener.onRefreshComplete();
    }

    /** 刷新数据 */
    public void refresh() {
        // Ignored while any loader runs, so refreshes do not stack. The listener is told only when
        // a reload really starts.
        if (!getLoaderManager().hasRunningLoaders()) {
            getLoaderManager().restartLoader(0, null, this);
            if (mRefreshListener != null)
                mRefreshListener.onRefreshBegin();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<E>> listAsyncDataLoader) {
        // This method is left blank
    }

    protected void showList() {
        // Fades in only when the user can see it.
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
        // Only an AsyncDataLoader carries an error. Any other loader counts as a success.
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
    public ListView getListView() {
        return listView;
    }

    /**
     * @return Cast list adapter
     */
    @SuppressWarnings("rawtypes")
    protected BaseListAdapter<E> getListAdapter() {
        if (listView != null) {
            // Adding a header or footer wraps the adapter in a HeaderViewListAdapter, so unwrap it
            // to get the BaseListAdapter.
            if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                return (BaseListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
            } else {
                return (BaseListAdapter) listView.getAdapter();
            }
        } else {
            return null;
        }

    }

    /**
     * Set the shown list adapter
     */
    protected ItemListFragment<E> setListAdapter(BaseListAdapter<E> adapter) {
        if (listView != null)
            listView.setAdapter(adapter);

        return this;
    }

    private ItemListFragment<E> fadeIn(final View view, final boolean animate) {
        if (view != null) {
            // Without animation, any fade still running is cancelled so the view appears at once.
            if (animate)
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            else
                view.clearAnimation();
        }
        return this;
    }

    private ItemListFragment<E> show(final View view) {
        ViewUtils.setGone(view, false);
        return this;
    }

    private ItemListFragment<E> hide(final View view) {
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
    public ItemListFragment<E> setListShown(boolean shown) {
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
    public ItemListFragment<E> setListShown(final boolean shown, final boolean animate) {
        // Does nothing while no activity is attached.
        if (!isUsable())
            return this;

        // Same state as before: only switch between list and empty view, because items may have
        // changed. The progress bar is not touched and nothing animates.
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
            // Leaving the progress state: show the list if there are items, otherwise the empty
            // view.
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
    protected ItemListFragment<E> setEmptyText(String text) {
        if (emptyView != null)
            emptyView.setText(text);

        return this;
    }

    /**
     * Set the list is empty text to a string resource
     */
    protected ItemListFragment<E> setEmptyText(int resId) {
        if (emptyView != null)
            emptyView.setText(resId);

        return this;
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    /**
     * True only while attached to an activity.
     */
    protected boolean isUsable() {
        return getActivity() != null;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }
}
