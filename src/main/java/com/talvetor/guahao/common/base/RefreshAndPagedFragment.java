/*
 * Adds pull-to-refresh to the paged list. The list sits inside a PullToRefreshListView, and a
 * pull-down gesture calls refresh(). The fragment registers itself as the base class's
 * RefreshListener, so load start and finish drive the spinner, the empty text and the pull view's
 * visibility. Loading runs through a PagedDataLoader built on the shared items list, and
 * subclasses supply server data through getServerDate.
 */
package com.talvetor.guahao.common.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.DateUtils;
import com.lanberio.finddoctor.activity.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public abstract class RefreshAndPagedFragment<T> extends PagedItemListFragment<T> implements AbsListView.OnScrollListener,
        RefreshListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Android re-creates fragments through a public no-argument constructor.
     */
    public RefreshAndPagedFragment() {
    }

    /**
     * Set by Guice injection through RoboGuice; nothing in this class assigns it.
     */
    @Inject
    protected ServerStub serverStub;

    private final String DEFAULT_VALUE = "";

    private PullToRefreshListView mPullToRefreshView = null;

    private String mFlashTime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_waiting_info_list, container, false);

        mPullToRefreshView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_paged_list);
        // BOTH enables pulling in both directions; the pull-up labels below get DEFAULT_VALUE and
        // no loading drawable, and onPullUpToRefresh ends that gesture at once.
        mPullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshView.setOnRefreshListener(this);
        mPullToRefreshView.setPullLabel(DEFAULT_VALUE, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mPullToRefreshView.setRefreshingLabel(DEFAULT_VALUE, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mPullToRefreshView.setReleaseLabel(DEFAULT_VALUE, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mPullToRefreshView.setLoadingDrawable((Drawable) null, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mPullToRefreshView.setOnScrollListener(this);

        mPullToRefreshView.setPullLabel(getString(R.string.pull_label), PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshView.setRefreshingLabel(getString(R.string.refreshing_label), PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshView.setReleaseLabel(getString(R.string.release_label), PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshView.setLastUpdatedLabel(getString(R.string.last_updated_label), PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        mPullToRefreshView.setTextAppearance(R.style.pull_to_flash_text_appearance, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshView.setSubTextAppearance(R.style.pull_to_flash_sub_text_appearance, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshView.setLoadingDrawable(getResources().getDrawable(R.drawable.spinner_20_inner_holo),
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        // From here on, the base class calls onRefreshBegin from refresh() and onRefreshComplete
        // from onLoadFinished whenever the load was not a load-more.
        setRefreshListener(this);

        // These are looked up now so the spinner can be made visible before the first load; the
        // base onViewCreated looks up the same ids again.
        progressBar = (ProgressBar) rootView.findViewById(R.id.paged_loading);
        emptyTextView = (TextView) rootView.findViewById(android.R.id.empty);

        progressBar.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void configureList(Activity activity, ListView list) {
        super.configureList(activity, list);
        list.setDivider(null);
        list.setBackgroundResource(R.drawable.global_bg);
        // A zero cache color hint turns off the list's solid scrolling cache, so the global_bg
        // background stays visible while scrolling.
        list.setCacheColorHint(0);
        list.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
    }

    /**
     * The base onViewCreated calls initLoader with id 0, which reaches here; the loader gets this
     * fragment, the activity and the items list.
     */
    @Override
    public Loader<List<T>> onCreateLoader(int id, Bundle args) {
        return new PagedDataLoader(this, getActivity(), items);
    }

    /**
     * The base onLoadFinished puts this text in the empty view after a load without an exception.
     */
    @Override
    protected String getNoDataIndication() {
        return "暂无数据";
    }

    /**
     * Runs after every load that is not a load-more, with or without an error, because the base
     * class skips this callback when mIsLoadingMore is true.
     */
    @Override
    public void onRefreshComplete() {
        mPullToRefreshView.onRefreshComplete();
        // Kept for the next pull-down, where onPullDownToRefresh shows it as the last-updated
        // label; until the first completion it keeps its initial value.
        mFlashTime = getString(R.string.last_updated_label) + DateUtils.getNow();
        progressBar.setVisibility(View.GONE);
        // With no items, for example after a first load that returned an empty list, the whole
        // pull view is hidden and only the empty text is visible.
        if (items.isEmpty()) {
            mPullToRefreshView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            mPullToRefreshView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }
        // refresh() restarts the loader only when none is running; otherwise it does nothing.
        refresh();
    }

    @Override
    public void onRefreshBegin() {
        // The spinner appears only while the list is empty, so a refresh over existing items shows
        // just the pull header.
        if (items.isEmpty())
            progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Not part of any interface here; it only hides the spinner and leaves the list and empty
     * views as they are.
     */
    public void onRefreshFailed() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The pull view reports scrolls to this fragment, as set in onCreateView, and this passes
        // them on to the paged list view's own onScroll.
        getListView().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Shows the time of the previously completed refresh before refresh() resets paging and
        // starts a new load.
        mPullToRefreshView.setLastUpdatedLabel(mFlashTime, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Ends the pull-up gesture immediately; no data is requested here.
        refreshView.onRefreshComplete();

    }

    /**
     * Subclasses supply server data as a PageResult; the loader created in onCreateLoader receives
     * this fragment as its first argument.
     */
    protected abstract PageResult<T> getServerDate();

}
