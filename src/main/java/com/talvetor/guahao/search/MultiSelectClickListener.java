/*
 * Click handler for one multi-select filter group. It keeps the shared selection list consistent
 * with the value -1 default option: the default excludes every other option, and the list is never
 * left empty. After each change it asks SearchFilterView to re-sync every checkbox in the group
 * and refresh the summary labels.
 */
package com.talvetor.guahao.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

class MultiSelectClickListener implements View.OnClickListener {

	final SearchFilterView outer;
	private List<FilterOption> options;
	private FlowLayout layout;
	private TextView label;

	private FilterOption defaultOption;

	public MultiSelectClickListener(SearchFilterView outer, FlowLayout layout, TextView label,
			List<FilterOption> options, FilterOption defaultOption) {
		this.outer = outer;
		this.layout = layout;
		this.label = label;
		this.options = options;
		this.defaultOption = defaultOption;
	}

	@Override
	public void onClick(View v) {
		CheckBox clicked = (CheckBox) v;
		// By the time onClick runs the CheckBox has already toggled, so isChecked() is the new
		// state.
		FilterOption option = (FilterOption) v.getTag();

		if (!clicked.isChecked()) {
			// Unchecking the -1 option leaves the list unchanged, and refreshChecked below ticks
			// it again.
			if (option.getValue() == -1) {
				;// 不限为默认选项，不能取消选择
			} else {
				options.remove(option);
				// Removing the last real option puts the default back, so the group always has at
				// least one selection.
				if (options.size() == 0) {
					options.add(defaultOption);
				}
			}
		} else {
			if (option.getValue() != -1) {
				clicked.setChecked(true);
				// Picking a real option while only the default is selected replaces the default
				// instead of sitting beside it.
				if (options.size() == 1 && options.get(0).getValue() == -1) {
					options.clear();
				}
				options.add(option);
			} else {
				// Picking the default drops all other selections.
				options.clear();
				options.add(option);
			}
		}

		// Checkbox states are rebuilt from the list by value, so every box whose option value is
		// in the list ends up checked.
		outer.refreshChecked(layout, options);
		outer.updateSelectedText();
	}
}
