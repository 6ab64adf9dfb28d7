package com.talvetor.guahao.search;

import android.widget.RadioGroup;

import com.lanberio.finddoctor.activity.R;

/**
 * Maps the three sort radio buttons to the fragment's sort key ("" , "total_order" or "comment").
 * A key change updates the fragment, reloads results and shows the matching sort label.
 */
class SortCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final RelativeDoctorFragment fragment;

	SortCheckedChangeListener(RelativeDoctorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.filter_sort_synthesize:
			// Guarded by the current key, so re-selecting the active sort does not reload; the
			// other two cases work the same way.
			if (!"".equals(fragment.sort)) {
				fragment.sort = "";
				// The key is set before refreshPage so the reload uses the new sort.
				fragment.refreshPage();
				fragment.showSort("综合排序");
			}
			break;
		case R.id.filter_sort_patient:
			if (!"total_order".equals(fragment.sort)) {
				fragment.sort = "total_order";
				fragment.refreshPage();
				fragment.showSort("接诊量");
			}
			break;
		case R.id.filter_sort_appraise:
			if (!"comment".equals(fragment.sort)) {
				fragment.sort = "comment";
				fragment.refreshPage();
				fragment.showSort("患者评价");
			}
			break;
		default:
			break;
		}
	}
}
