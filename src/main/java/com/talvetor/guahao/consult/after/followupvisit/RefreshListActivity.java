/*
 * Base activity for a paged list with pull-down refresh and scroll-triggered loading of further
 * pages. A subclass supplies the adapter, the optional header, the empty text, initData and
 * requestData. requestData must fetch page currentPage and hand the response to handlePageResult.
 * reload asks for page 1 and replaces the list, while loadNextPage asks for the next page and
 * appends; handlePageResult merges the result, updates the paging counters and removes the footer
 * on the last page. The loading flag keeps a second next-page request from starting until a result
 * arrives.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.PullDownListener;
import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshListActivity<E> extends BaseActivity2 implements PullDownListener {

    protected View headerView;
    private View footerView;
    private ListView listView;
    private TextView emptyView;
    private PullToRefreshView refreshView;
    /**
     * Page numbers start at 1. Before the first result, totalPages is 0, so currentPage >=
     * totalPages holds and a scroll at that point only removes the footer.
     */
    protected int currentPage = 1;
    protected int totalPages = 0;
    protected List<E> items = new ArrayList<E>();
    protected int pageSize = 20;
    private boolean loadingMore;
    /**
     * Written by ScrollLoadListener on every scroll and compared against items there.
     */
    int lastVisiblePosition;
    private boolean loading;
    private boolean showErrors;
    private boolean refreshable;

    public void setRefreshable(final boolean refreshable) {
        this.refreshable = refreshable;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before initViews, so a subclass must set the content view holding
        // pullToRefreshView, tv_empty and listview there, and call setRefreshable there too.
        // Otherwise the lookups return null or pull-down stays off.
        initData();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {

        refreshView = (PullToRefreshView) super.findViewById(R.id.pullToRefreshView);

        if(refreshable) {
            refreshView.setOnHeaderRefreshListener(this);
        }

        emptyView = (TextView) super.findViewById(R.id.tv_empty);
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);

        listView = (ListView) super.findViewById(R.id.listview);
        listView.setOnItemClickListener(new ItemClickRelay(this));
        listView.setOnScrollListener(new ScrollLoadListener(this));

        headerView = createHeaderView();
        // The header must exist before bindAdapter, which adds it ahead of setting the adapter.
        bindAdapter(this, getListView());
    }

    protected void loadNextPage() {
        if (!loading) {
            if (currentPage >= totalPages) {
                loading = false;
                listView.removeFooterView(footerView);
            } else {
                getAdapter().notifyDataSetChanged();
                loadingMore = true;
                loading = true;
                // Example: page 2 of 3 increments to 3 and requests it. The result's currentPage 3
                // then reaches totalPages, and the footer is removed.
                currentPage++;
                requestData();
            }
        }
    }

    protected void bindAdapter(final Context context, final ListView listView) {
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        // The footer is added before setAdapter, so ListView wraps the adapter in a
        // HeaderViewListAdapter; getAdapter depends on that wrapper.
        listView.addFooterView(footerView);
        listView.setAdapter(createAdapter(this.items));
    }

    protected abstract BaseListAdapter<E> createAdapter(final List<E> items);

    protected BaseListAdapter<E> getAdapter() {

        // Unwraps the header/footer wrapper to reach the subclass's adapter; returns null before
        // initViews has found the list.
        return listView != null ? (BaseListAdapter<E>) ((HeaderViewListAdapter) listView
                .getAdapter()).getWrappedAdapter() : null;
    }

    protected abstract View createHeaderView();

    public ListView getListView() {
        return listView;
    }

    public void handleItemClick(final ListView listView, final View v, final int i, final long id) {

        onListItemClick(listView, v, i, id);
    }

    protected abstract void onListItemClick(ListView l, View listItem, int position, long id);

    @Override
    public void onPullDown(final PullToRefreshView view) {

        reload();
    }

    /**
     * Resets to page 1 and marks the next result as a replacement; the loading flag is left as it
     * is.
     */
    protected void reload() {
        loadingMore = false;
        currentPage = 1;
        requestData();
    }

    protected abstract void requestData();

    /**
     * 供子类重写的回调，在处理分页结果之前调用
     *@param resp
     */
    protected void onPageLoaded(final PageResult<E> resp){
        
    }
    protected void handlePageResult(final PageResult<E> resp) {
        
        onPageLoaded(resp);
        
        // Cleared first, so a response with null items also re-enables loadNextPage.
        loading = false;
        List<E> list = resp.getItems();

        if (list == null) {
            showError("系统异常");
        } else {
            // Counters come from the response and overwrite the value loadNextPage incremented.
            currentPage = resp.getCurrentPage();
            totalPages = resp.getTotalPages();

            if (loadingMore) {
                items.addAll(list);
            } else {
                // On a refresh the response's own list object becomes items, so later appends add
                // into that list.
                items = list;
            }
            this.getAdapter().setItems(items);

            // An empty result shows the empty text; refreshView is hidden only when showErrors is
            // set.
            if (items.size() == 0) {
                if (showErrors) {
                    refreshView.setVisibility(View.GONE);
                } else {
                    refreshView.setVisibility(View.VISIBLE);
                }
                showError(getEmptyText());
            } else {
                emptyView.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            }

            // Only a reload finishes the header refresh; appended pages leave it alone.
            if (!loadingMore) {
                refreshView.onHeaderRefreshComplete();
            }

            if (currentPage >= totalPages) {
                listView.removeFooterView(footerView);
            }
        }
    }

    public abstract String getEmptyText();

    /**
     * With showErrors set, a non-empty list gets a toast and an empty list puts the message in
     * emptyView. A message for which TextFormatUtils.isEmpty is true changes nothing.
     */
    protected void showError(final String message) {
        if (showErrors) {
            if (items.size() > 0) {
                ToastUtils.show(this, message);
            } else {
                if (!TextFormatUtils.isEmpty(message)) {
                    emptyView.setText(message);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected abstract void initData();
}
