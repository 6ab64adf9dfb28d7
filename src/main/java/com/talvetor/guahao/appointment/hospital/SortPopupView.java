/*
 * Panel of three radio buttons mapped to the sort keys region_sort, order and comment, plus a
 * blank area that reports a dismiss tap. User checks become onSortChanged calls carrying the key
 * and the button's label. setCurrentSort sets the checked button silently.
 */
package com.talvetor.guahao.appointment.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanberio.finddoctor.activity.R;

/**
 * 医院列表的排序面板：综合排序、预约最多、评价最好
 */
public class SortPopupView extends LinearLayout implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {

    private SortListener listener;
    /**
     * Default key, also used for any unrecognised value passed to setCurrentSort.
     */
    private String currentSort = "region_sort";
    private RadioGroup group;
    private RadioButton sortDefaultButton;
    private RadioButton sortOrderButton;
    private RadioButton sortCommentButton;

    public SortPopupView(Context context) {
        super(context);
        // Inflated without a parent and then added with MATCH_PARENT, so the panel fills this
        // layout.
        View v = LayoutInflater.from(context).inflate(R.layout.gh_hospital_list_popup_sort_view, null);
        group = (RadioGroup) v.findViewById(R.id.hospital_list_popup_sort_rg);
        sortDefaultButton = (RadioButton) v.findViewById(R.id.hospital_list_popup_sort_default);
        sortOrderButton = (RadioButton) v.findViewById(R.id.hospital_list_popup_sort_order);
        sortCommentButton = (RadioButton) v.findViewById(R.id.hospital_list_popup_sort_comment);
        sortOrderButton.setText(R.string.hospital_list_sort_order_guahao);
        sortCommentButton.setText(R.string.hospital_list_sort_comment_guahao);
        v.findViewById(R.id.hospital_list_popup_sort_blank).setOnClickListener(this);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setItemChangeListener(SortListener listener) {
        this.listener = listener;
    }

    /**
     * This is the only place that registers this view as the group's listener, so user choices are
     * reported only after it has been called at least once.
     */
    public void setCurrentSort(String sort) {
        currentSort = sort;
        // The listener is detached while checking, so a programmatic selection is not reported as
        // a user choice.
        group.setOnCheckedChangeListener(null);
        if ("order".equals(sort)) {
            sortOrderButton.setChecked(true);
        } else if ("comment".equals(sort)) {
            sortCommentButton.setChecked(true);
        } else {
            sortDefaultButton.setChecked(true);
        }
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String sort;
        RadioButton button;
        if (checkedId == R.id.hospital_list_popup_sort_order) {
            sort = "order";
            button = sortOrderButton;
        } else if (checkedId == R.id.hospital_list_popup_sort_comment) {
            sort = "comment";
            button = sortCommentButton;
        } else {
            // Any other id, including the default button's, maps to region_sort.
            sort = "region_sort";
            button = sortDefaultButton;
        }
        currentSort = sort;
        if (listener != null) {
            // The name passed on is the button's current text, such as the label set in the
            // constructor.
            listener.onSortChanged(sort, button.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onSortBlankClick();
        }
    }
}
