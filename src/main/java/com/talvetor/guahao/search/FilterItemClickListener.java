/*
 * Handles a tap on one option check box inside a FilterView group. It unchecks every box in that
 * group and checks the tapped one. It then copies the tapped option's value and label into the
 * group's shared selection holder and shows the label in the group's summary text.
 */
package com.talvetor.guahao.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.apmem.tools.layouts.FlowLayout;

class FilterItemClickListener implements View.OnClickListener {

    private FlowLayout layout;
    private TextView selectedView;
    private FilterOption selectedOption;
    final FilterView owner;
    public FilterItemClickListener(FilterView owner,FlowLayout layout,TextView selectedTv,FilterOption selectOp) {
        this.owner = owner;
        this.layout = layout;
        this.selectedView = selectedTv;
        this.selectedOption = selectOp;
    }

    @Override
    public void onClick(View v) {
        owner.clearChecks(layout);
        ((CheckBox)v).setChecked(true);
        // FilterView's buildOptions stores each box's FilterOption as its view tag, and that
        // option is read back here.
        FilterOption op = (FilterOption)v.getTag();
        // Fields are copied rather than the reference swapped, because FilterView keeps and reads
        // this same holder object.
        selectedOption.setValue(op.getValue());
        selectedOption.setLabel(op.getLabel());

        String text = ((CheckBox)v).getText().toString();
        selectedView.setText(text);

    }
}
