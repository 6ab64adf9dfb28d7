/*
 * List dialog with a single entry for cancelling the follow of a hospital. The text and the item
 * object for a position both come from the one-element items array, and every entry is drawn in
 * the gray text color from the fragment's resources.
 */
package com.talvetor.guahao.hospital.home;

import android.content.Context;

import com.talvetor.guahao.common.view.dialog.BaseListDialog;
import com.lanberio.finddoctor.activity.R;

class UnfollowDialog extends BaseListDialog {
	private String[] items = {"取消关注"};

	final HospitalHomeFragment fragment;

	public UnfollowDialog(HospitalHomeFragment fragment,Context context, boolean showTitle) {
		super(context, true);
		this.fragment = fragment;
	}
	
	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	protected int getItemCount() {
		return items.length;
	}

	@Override
	protected String getItemText(int position) {
		return items[position];
	}
	
	@Override
	protected int getItemTextColor(int position) {
		return fragment.getResources().getColor(R.color.text_color_gray);
	}
	
	@Override
	protected int getItemBackground(int position) {
		return 1;
	}

}
