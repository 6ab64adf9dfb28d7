/*
 * Top-level category list of the disease library. It shows a copy of the selected category pinned
 * at the top or bottom while that row is scrolled out of view. initSortData records the sort type
 * and starts a TopSortTask. Tapping a row moves the SortAdapter selection and reports the category
 * name and sort type to the host through SortCallback. The host activity must be a
 * DiseaseLibActivity, because onViewCreated casts it. adapter must be assigned before the list
 * scrolls or is tapped, because both handlers use it.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseCategory;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class TopSortFragment extends BaseFragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    @InjectView(R.id.lv_container)
    public ListView topSortLv;
    public SortAdapter adapter;
    public static final String TAG = "TopSortFragment";
    public static final String TABID = "com.talvetor.guahao.diseaselib.tabid";
    @Inject
    ServerStub mStub;
    public ArrayList<DiseaseCategory> list = new ArrayList<DiseaseCategory>();
    /**
     * The host activity, reached through the SortCallback interface.
     */
    public SortCallback iCallBack;
    @InjectView(R.id.layout_top)
    public LinearLayout topLayout;
    @InjectView(R.id.layout_bottom)
    public LinearLayout bottomLayout;
    public com.image.loader.ImageLoader mImageLoader;
    public int sortType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diseaselib_topsort, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        topSortLv.setOnScrollListener(this);
        topSortLv.setOnItemClickListener(this);
        mImageLoader = com.image.loader.ImageLoader.getInstance(getActivity());
        // The cast throws if this fragment is placed in any other activity.
        iCallBack = (DiseaseLibActivity) this.getActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        // getSelected is read after setSelectedPosition, so it is the tapped row's category.
        iCallBack.onSortSelected(adapter.getSelected().getCategoryName(), sortType);
    }

    public void clearData() {
        topSortLv.removeAllViewsInLayout();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when not every item fits on screen. For example, 20 total with 8 visible gives
        // true, while 5 total with 5 visible gives false.
        boolean isLast = totalItemCount == visibleItemCount ? false : true;
        if (totalItemCount > 0) {
            // Selected row at or above the first visible row shows the top copy. For example,
            // selected 2 with first visible 5 shows it. With nothing selected (-1) the top copy
            // also shows, displaying item 0.
            if (adapter.getSelectedPosition() <= firstVisibleItem) {
                topLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                initViewData(topLayout);
            } else if (isLast && adapter.getSelectedPosition() >= firstVisibleItem + visibleItemCount - 1) {
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                initViewData(bottomLayout);
            } else {
                // When the selected row is inside the visible range, both pinned copies are
                // hidden.
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void initViewData(LinearLayout layout) {
        // Each pinned layout must hold an ImageView at child 1 and a TextView at child 2. Child 0
        // is not touched here.
        ImageView topIconIv = (ImageView) (layout.getChildAt(1));
        TextView topNameTv = (TextView) (layout.getChildAt(2));
        topIconIv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_disease_default));
        // Uses the same icon and label rules as the SortAdapter rows, so the pinned copy looks
        // like the selected row.
        mImageLoader.displayImage(adapter.getSelected().getCategoryDesc(), topIconIv);
        topNameTv.setText(adapter.getSelected().getCategoryCode());
    }

    public void initSortData(int tabId) {
        // sortType is stored before the task starts, so later taps report the tab that was loaded.
        sortType = tabId;
        TopSortTask task = new TopSortTask(this, getActivity(), tabId);
        task.execute();
    }
}
