/*
 * Callback that SearchFilterView fires from its confirm button; the fourth argument receives the
 * hospital selection list.
 */
package com.talvetor.guahao.search;

import java.util.List;

public interface OnFilterSureListener {
	public void sureClick(List<FilterOption> order, List<FilterOption> consult, List<FilterOption> doc,
			List<FilterOption> department);
}
