/*
 * Lists the level-one departments. A tap marks the row and passes the whole item list plus the
 * tapped index to the select listener. The fragment also watches its own scrolling. When the
 * selected row scrolls out above or below the visible rows, a pinned top or bottom bar shows the
 * selected name; while the row is in view, both bars are hidden. The bars come from view
 * injection, and the adapter starts empty in onCreate and is filled through setDepartments.
 */
package com.talvetor.guahao.consult.home.expert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class ConsultExpertDepartmentGeneralFragment extends RoboSherlockListFragment implements AbsListView.OnScrollListener {


    @InjectView(R.id.dept_item_name)
    private TextView topText;
    @InjectView(R.id.general_dept_top)
    LinearLayout topLayout;

    @InjectView(R.id.dept_item_name_bottom)
    private TextView bottomText;
    @InjectView(R.id.general_dept_bottom)
    LinearLayout bottomLayout;


    private GeneralDepartmentAdapter adapter;
    private ListItemSelectListener<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity> selectListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gh_general_city_list, container);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list view exists only after the view is created, so the scroll listener is attached
        // here rather than in onCreate.
        getListView().setOnScrollListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = 
            new GeneralDepartmentAdapter(getActivity(), new ArrayList<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity>());
        setListAdapter(adapter);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Without a listener, the tap still moves the highlight.
        if (null != selectListener) {
            adapter.setSelectedPosition(position);
            selectListener.onItemSelected(adapter.getItems(), position);
        }          
       adapter.setSelectedPosition(position);
       
       
    }

    public void setDepartments(List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity> departments) {
        adapter.setItems(departments);
    }

    public void setSelectListener(ListItemSelectListener<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity> listener) {
        selectListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // onScroll can fire before any rows are laid out. Without child views, the bars are left
        // as they are.
        if (view.getChildCount() > 0) {
            // Example: with 20 items, firstVisibleItem 5 and visibleItemCount 8, the right side is
            // 8 - 5 + 1 = 4, so 20 > 4 and the bars are updated.
            if (adapter.getCount() > visibleItemCount - firstVisibleItem + 1) {
                // Case: the selected row is at or above the first visible row. For example,
                // selected 3 with firstVisibleItem 5 shows the top bar.
                if (adapter.getSelectedPosition() <= firstVisibleItem) {
                    try{
                        // The top bar is shown through a runnable posted to its view. If posting
                        // throws, the bar is made visible at once instead.
                        topLayout.post(new FragmentShowRunnable(this));
                    } catch (Exception e){
                        topLayout.setVisibility(View.VISIBLE);
                    }
                    bottomLayout.setVisibility(View.GONE);
                    topText.setText(adapter.getSelectedName());
                } else if (adapter.getSelectedPosition() >= (firstVisibleItem + visibleItemCount - 1)) {
                    try{
                        bottomLayout.post(new FragmentHideRunnable(this));
                    } catch (Exception e){
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                    topLayout.setVisibility(View.GONE);
                    bottomText.setText(adapter.getSelectedName());
                } else {
                    topLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * The scroll-listener interface requires this method, and state changes need no work here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }
    
}
