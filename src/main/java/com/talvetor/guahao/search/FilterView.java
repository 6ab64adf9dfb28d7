/*
 * Builds a filter panel with two single-choice groups, wait and level, each a FlowLayout of check
 * boxes, plus a confirm button. The constructor fills the option lists before inflating the view,
 * because initView reads the default selections that initOptionData sets. Taps on options go
 * through FilterItemClickListener, which updates the selectedWait or selectedLevel holder in
 * place. setSelected lets a caller push values in from outside. On confirm, the current values of
 * both holders are passed to the registered FilterListener.
 */
package com.talvetor.guahao.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class FilterView extends LinearLayout implements View.OnClickListener {

    private int filterType = 0;
    private FlowLayout waitLayout;
    private FlowLayout levelLayout;

    private LayoutInflater inflater;
    private FilterListener filterListener;
    private TextView selectedWaitView;
    private View waitContainerView;
    private TextView selectedLevelView;
    private View levelContainerView;
    private TextView sureView;

    /**
     * Option lists in display order; index 0 is the default and also the fallback for values that
     * match no option.
     */
    private List<FilterOption> waitOptions = new ArrayList<FilterOption>();
    private List<FilterOption> levelOptions = new ArrayList<FilterOption>();

    /**
     * Selection holders are only ever written field by field and never reassigned, so the
     * listeners created in buildOptions keep pointing at the live objects.
     */
    private FilterOption selectedWait = new FilterOption();
    private FilterOption selectedLevel = new FilterOption();

    public FilterView(Context context, int type) {
        super(context);

        inflater = LayoutInflater.from(context);

        this.filterType = type;
        // Must run before initView, which labels the summary views from the defaults set here.
        initOptionData();
        initView();

    }


    private void initOptionData() {
        FilterOption op1 = new FilterOption();
        op1.setValue(-1);
        op1.setLabel("不限");

        FilterOption op2 = new FilterOption();
        op2.setValue(1);
        op2.setLabel("非常快");

        FilterOption op3 = new FilterOption();
        op3.setValue(2);
        op3.setLabel("比较快");

        FilterOption op4 = new FilterOption();
        op4.setValue(3);
        op4.setLabel("一般");

        waitOptions.add(op1);
        waitOptions.add(op2);
        waitOptions.add(op3);
        waitOptions.add(op4);

        // The first option is copied into the holder instead of aliased, so later clicks that
        // overwrite the holder leave the option list unchanged.
        selectedWait.setValue(waitOptions.get(0).getValue());
        selectedWait.setLabel(waitOptions.get(0).getLabel());


        FilterOption lv1 = new FilterOption();
        lv1.setValue(-1);
        lv1.setLabel("不限");

        FilterOption lv2 = new FilterOption();
        lv2.setValue(33);
        lv2.setLabel("三级甲等");

        levelOptions.add(lv1);
        levelOptions.add(lv2);

        selectedLevel.setValue(levelOptions.get(0).getValue());
        selectedLevel.setLabel(levelOptions.get(0).getLabel());
    }


    private void initView() {

        // Inflated without a parent and then added as this LinearLayout's child.
        View sortView = inflater.inflate(R.layout.relative_hospital_view,
                null);

        addView(sortView);

        selectedWaitView = (TextView) sortView
                .findViewById(R.id.search_filter_selected_wait);
        waitLayout = (FlowLayout) sortView.findViewById(R.id.search_filter_wait);
        waitContainerView = sortView.findViewById(R.id.search_filter_wait_view);

        selectedLevelView = (TextView) sortView
                .findViewById(R.id.search_filter_selected_level);
        levelLayout = (FlowLayout) sortView.findViewById(R.id.search_filter_level);
        levelContainerView = sortView.findViewById(R.id.search_filter_level_view);

        sureView = (TextView) sortView.findViewById(R.id.search_sort_sure);
        // The confirm button routes to this view's own onClick, which dispatches by view id.
        sureView.setOnClickListener(this);

        selectedWaitView.setText(selectedWait.getLabel());
        selectedLevelView.setText(selectedLevel.getLabel());

        // Each group gets its own layout, summary text and holder, so a click in one group never
        // touches the other.
        buildOptions(waitOptions, waitLayout, selectedWaitView,selectedWait);

        buildOptions(levelOptions, levelLayout, selectedLevelView,selectedLevel);

    }

    /**
     * Inflates one check box per option, tags it with its FilterOption and checks only the first,
     * matching the defaults from initOptionData. Every box gets a new listener bound to the same
     * group layout, summary view and holder.
     */
    private void buildOptions(List<FilterOption> options,final FlowLayout layout,final TextView selectView,
            final FilterOption optionSelect) {

        CheckBox cb;
        FilterItemClickListener listener;
        for(int i=0;i<options.size();i++) {

            cb  = (CheckBox) inflater.inflate(R.layout.search_sort_customview_item, null);

            cb.setTag(options.get(i));

            cb.setText(options.get(i).getLabel());

            if(i == 0) {
                cb.setChecked(true);
            }

            listener = new FilterItemClickListener(FilterView.this,
                    layout, selectView,
                    optionSelect);

            cb.setOnClickListener(listener);

            layout.addView(cb);
        }
    }



    /**
     * Unchecks every child of the group; each child is cast to CheckBox, which holds because
     * buildOptions adds nothing else to these layouts.
     */
    void clearChecks(ViewGroup layout) {
        CheckBox cb ;
        for(int i=0;i<layout.getChildCount();i++) {
            cb = (CheckBox) layout.getChildAt(i);
            cb.setChecked(false);
        }

    }


    /**
     * Applies selections chosen elsewhere; a group changes only when the incoming value differs
     * from its holder. An unmatched value falls back to index 0. E.g. setSelected(5, 33) from the
     * defaults selects 不限 for wait, since no wait option has value 5, and 三级甲等 for level.
     */
    public void setSelected(int wait,int grade) {

        if(selectedWait.getValue() != wait) {
            FilterOption waitOption = findWaitOption(wait);
            selectedWait.setValue(waitOption.getValue());
            selectedWait.setLabel(waitOption.getLabel());
            // Boxes are re-checked by matching label text, so labels must stay unique within a
            // group.
            checkMatching(selectedWait, waitLayout);
            selectedWaitView.setText(selectedWait.getLabel());
        }

        if(selectedLevel.getValue() != grade) {
            FilterOption levelOption = findLevelOption(grade);
            selectedLevel.setValue(levelOption.getValue());
            selectedLevel.setLabel(levelOption.getLabel());
            checkMatching(selectedLevel,levelLayout);
            selectedLevelView.setText(selectedLevel.getLabel());
        }



    }




    /* 检查所有内容文本是否与输入的文本匹配，若匹配将其设为选中状态，其它设为未选中状态 */
    private void checkMatching(FilterOption expected, ViewGroup layout) {

        CheckBox cb;
        for(int i=0;i<layout.getChildCount();i++) {
            cb = (CheckBox) layout.getChildAt(i);

            if(cb.getText().toString().equals(expected.getLabel())) {
                cb.setChecked(true);
            }else {
                cb.setChecked(false);
            }

        }
    }

    @Override
    public void onClick(View v) {

        // Only the confirm button registers this view as its click listener; any other id falls
        // through to the default case.
        switch(v.getId()) {
            case R.id.search_sort_sure:

                // With no listener set, confirming does nothing and the values simply stay in the
                // holders.
                if(filterListener != null) {
                    filterListener.sureClick(selectedWait.getValue(), selectedLevel.getValue());
                }
                break;
            default:
                break;
        }

    }

    public void setFilterListener(FilterListener listener) {
        filterListener = listener;
    }


    /**
     * Linear search by value that returns the first option when none matches, so callers never
     * receive null.
     */
    private FilterOption findWaitOption(int value) {

        for(int i=0;i<waitOptions.size();i++) {

           if(waitOptions.get(i).getValue() == value) {
               return waitOptions.get(i);
           }

        }
        return waitOptions.get(0);

    }

    /**
     * Same search and index-0 fallback as findWaitOption, over the level options.
     */
    private FilterOption findLevelOption(int value) {

        for(int i=0;i<levelOptions.size();i++) {

            if(levelOptions.get(i).getValue() == value) {
                return levelOptions.get(i);
            }

        }
        return levelOptions.get(0);

    }

}
