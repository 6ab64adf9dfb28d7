/*
 * Updates a choice item's selection flag when its checkbox is clicked. Multi-choice toggles the
 * flag, while single-choice clears every sibling in the flow layout and then selects this one. The
 * clicked view must be a CheckBox whose tag is its TagItemEntity.
 */
package com.talvetor.guahao.personal.familycase.view;

import android.view.View;
import android.widget.CheckBox;

import com.talvetor.guahao.personal.familycase.entity.TagItemEntity;

import org.apmem.tools.layouts.FlowLayout;

class ChoiceClickListener implements View.OnClickListener {
	final DossierView dossierView;
	private boolean isMore = true;

	public ChoiceClickListener(DossierView outer, boolean toggle) {
		this.dossierView = outer;
		isMore = toggle;
	}

	@Override
	public void onClick(View v) {
		CheckBox checkBox = (CheckBox) v;
		TagItemEntity item = (TagItemEntity) checkBox.getTag();
		if (isMore) {
			if (item.getIsSelect() == 0) {
				item.setSelect(1);
			} else {
				item.setSelect(0);
			}
		} else {
			FlowLayout layout = (FlowLayout) v.getParent();
			dossierView.setAllCheckDefault(layout);
			checkBox.setChecked(true);
			item.setSelect(1);
		}

	}

}
