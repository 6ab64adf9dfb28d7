/*
 * Presents sort options as a radio group of three buttons: default, consult and comment.
 * setCurrentSort maps a sort key to the matching button. Checked changes in the group go to a
 * SortRadioListener that holds this popup, and taps on the blank area go through
 * SortBlankClickListener. The SortPopupCallback is stored by setItemChangeListener and read from
 * the package field listener.
 */
package com.talvetor.guahao.consult.home.expert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanberio.finddoctor.activity.R;

public class SortFilterPopup extends LinearLayout {

	SortPopupCallback listener;

	/**
	 * Sort key of the current choice, starting at "default".
	 */
	String currentSort = "default";

	private RadioButton sortDefaultButton;

	private RadioButton sortConsultButton;

	private RadioButton sortCommentButton;

	public SortFilterPopup(Context context) {
		super(context);
		initView();
	}

	public void setItemChangeListener(SortPopupCallback listener) {
		this.listener = listener;
	}

	public void setCurrentSort(String sort) {
		this.currentSort = sort;
		// Keys other than "total_order" and "comment", including null, select the default button;
		// checking a button here fires the group's checked-change listener just as a tap does.
		if ("total_order".equals(currentSort)) {
			sortConsultButton.setChecked(true);
		} else if ("comment".equals(currentSort)) {
			sortCommentButton.setChecked(true);
		}
		else{
			sortDefaultButton.setChecked(true);
		}
	}

	private void initView() {
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.consult_expert_list_popup_sort_view_guahao, null);
		RadioGroup group = (RadioGroup) v
				.findViewById(R.id.consult_expert_list_popup_sort_rg);
		sortDefaultButton = (RadioButton) v
				.findViewById(R.id.consult_expert_list_popup_sort_default);
		sortConsultButton = (RadioButton) v
				.findViewById(R.id.consult_expert_list_popup_sort_consult);
		sortCommentButton = (RadioButton) v
				.findViewById(R.id.consult_expert_list_popup_sort_comment);
		v.findViewById(R.id.consult_expert_list_popup_sort_blank)
				.setOnClickListener(new SortBlankClickListener(this));
		group.setOnCheckedChangeListener(new SortRadioListener(this));
		addView(v, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

}
