/*
 * Click handler for one single-select filter group. A checked click makes that option the only
 * selection. An unchecked click removes it and falls back to the default option. Checkbox states
 * and labels are then redrawn from the shared list by SearchFilterView.
 */
package com.talvetor.guahao.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

class SingleSelectClickListener implements View.OnClickListener {

	final SearchFilterView outer;
	private List<FilterOption> options;
	private FlowLayout layout;
	private TextView label;

	private FilterOption defaultOption;

	public SingleSelectClickListener(SearchFilterView outer, FlowLayout layout, TextView label,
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
		FilterOption option = (FilterOption) v.getTag();

		// The CheckBox has already toggled, so this branch means the user unticked the option.
		// Unticking the default removes it and then adds it back, so it stays selected.
		if (!clicked.isChecked()) {
			options.remove(option);
			options.add(defaultOption);
		} else {
			clicked.setChecked(true);
			// Clearing first keeps at most one option in the list.
			options.clear();
			options.add(option);
		}

		outer.refreshChecked(layout, options);
		outer.updateSelectedText();
	}
}
