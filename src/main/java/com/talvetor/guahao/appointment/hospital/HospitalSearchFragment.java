/*
 * Paged list fragment that searches hospitals by text plus area, sort, wait-time and level
 * filters, and returns the tapped hospital to the calling activity as its result. Each refresh
 * shows the progress bar and lets a SearchHospLoader read the m-prefixed fields directly. The
 * loader writes back the total page count and the hospital total. onLoadFinished then hides the
 * bar and rewrites the header line from those totals, so the header built in createAdapter must
 * exist by then.
 */
package com.talvetor.guahao.appointment.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.IntentBuilder;
import com.talvetor.guahao.search.SearchHospEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class HospitalSearchFragment extends PagedItemListFragment<SearchHospEntity> {

    private TextView vHospitalNumText;
    private TextView vEmptyView;

    /**
     * These filter fields are package-private and are read directly by SearchHospLoader on each
     * page load; -1 in the two flags matches the screening popup's default entry.
     */
    String mAreaId = null;
    private String mAreaName = null;
    String mSortId = "region_sort";
    int mWaitTimeFlag = -1;
    int mLevelFlag = -1;

    String mSearchString = null;

    private static final String EXTRA_AREAID = "HospitalSearchFragment.extra_areaid";
    private static final String EXTRA_AREANAME = "HospitalSearchFragment.extra_areaname";
    /**
     * Total hospital count, set by SearchHospLoader from the last page result and shown in the
     * header.
     */
    int mHospitalNum = 0;

    @Inject
    ServerStub mStub;

    public static HospitalSearchFragment newInstance() {
        return new HospitalSearchFragment();
    }

    /**
     * Stores the text the loader will send and reloads; a null string searches with no text.
     */
    public void beginSearch(String string) {
        mSearchString = string;
        refresh();
    }

    /**
     * Copies each changed filter into the fragment. It reloads only when refresh is true and the
     * area id, sort id, wait-time flag or level flag actually differed; null versus non-null
     * counts as changed, null versus null as equal. A changed area name only retitles the empty
     * view and never causes a reload on its own. For example, the same area with the sort moved
     * from "region_sort" to another id and refresh true gives one reload; with refresh false the
     * values are stored but nothing reloads.
     */
    public void updateSearchCondition(final String areaId, final String areaName,
                                      final String sortId, final int waitTimeFlag, final int levelFlag,
                                      boolean refresh) {
        boolean doRefresh = false;

        if (null == areaId) {
            if (null != mAreaId) {
                doRefresh = true;
                mAreaId = areaId;
            }
        } else {
            if (!areaId.equals(mAreaId)) {
                doRefresh = true;
                mAreaId = areaId;
            }
        }

        if (null == areaName) {
            if (null != mAreaName) {
                mAreaName = areaName;
                if (null != vEmptyView)
                    vEmptyView.setText(areaName);
            }
        } else {
            if (!areaName.equals(mAreaName)) {
                mAreaName = areaName;
                if (null != vEmptyView)
                    vEmptyView.setText(areaName);
            }
        }

        if (null == sortId) {
            if (null != mSortId) {
                doRefresh = true;
                mSortId = sortId;
            }
        } else {
            if (!sortId.equals(mSortId)) {
                doRefresh = true;
                mSortId = sortId;
            }
        }

        if (mWaitTimeFlag != waitTimeFlag) {
            doRefresh = true;
            mWaitTimeFlag = waitTimeFlag;
        }

        if (mLevelFlag != levelFlag) {
            doRefresh = true;
            mLevelFlag = levelFlag;
        }

        if (refresh && doRefresh) {
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setDividerHeight(0);// 设置item无间距
        setEmptyView(getEmptyView());
    }

    /**
     * Builds the empty-state view showing the current area name and hides its search button;
     * vEmptyView is kept so updateSearchCondition can retitle it later.
     */
    private View getEmptyView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.hospital_list_emptyview, null);
        vEmptyView = (TextView) view.findViewById(R.id.hospital_list_emptyview_area);
        vEmptyView.setText(mAreaName);
        View searchBtn = view.findViewById(R.id.hospital_list_emptyview_search);
        searchBtn.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void refresh() {
        // Any exception from touching the progress bar, such as it not being set up yet, is
        // swallowed so the load still starts.
        try {
            progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        super.refresh();
    }

    @Override
    public Loader<List<SearchHospEntity>> onCreateLoader(
            int id, Bundle args) {
        return new SearchHospLoader(this, this.getActivity(), this.items);
    }

    @Override
    public void onLoadFinished(Loader<List<SearchHospEntity>> loader,
                               List<SearchHospEntity> data) {
        progressBar.setVisibility(View.GONE);
        super.onLoadFinished(loader, data);
        this.updateHospitalNum();
    }

    /**
     * Fills the header format string with the area name and the hospital total, each wrapped in a
     * colored font tag, then renders it as HTML; a null area name prints as the word null.
     */
    private void updateHospitalNum() {
        String format = getResources().getString(R.string.hospital_search_headview_text);
        String middleName = "<font color=#307FE2> "
                + mAreaName + "</font>";
        String hospNum = "<font color=#307FE2> "
                + mHospitalNum + "</font>";
        String result = String.format(format, middleName, hospNum);
        vHospitalNumText.setText(Html.fromHtml(result));
    }

    @Override
    protected String getNoDataIndication() {
        return null;
    }

    @Override
    protected BaseListAdapter<SearchHospEntity> createAdapter(
            List<SearchHospEntity> items) {
        // The header is added here, before the adapter is returned, which puts it at list position
        // 0; onListItemClick relies on that offset.
        initHeadView();
        return new HospitalListAdapter(getActivity(), items);
    }

    private void initHeadView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.hospital_search_headview_guahao, null);
        vHospitalNumText = (TextView) view
                .findViewById(R.id.hospital_search_headview_text);
        getListView().addHeaderView(view, null, false);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Position 0 is the header, so item n sits at position n+1, and positions outside
        // 1..items.size() are ignored. The chosen hospital goes back to the caller with RESULT_OK
        // and this screen closes.
        if (position > 0 && position <= items.size()) {
            Intent intent = new IntentBuilder()
                    .putHospital(items.get(position - 1)
                            .toBriefEntity())
                    .build();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
