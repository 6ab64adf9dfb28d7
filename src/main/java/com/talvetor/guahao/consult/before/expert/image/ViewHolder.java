/*
 * Caches the views of one inflated chat row so the adapter can bind a recycled row again without
 * repeating findViewById calls; the adapter fills every view field when it inflates the row.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.consult.base.ChatItemView;

class ViewHolder {
		final ExpertConsultingListAdapter adapter;

		ViewHolder(ExpertConsultingListAdapter adapter) {
			this.adapter = adapter;
    }

		ChatItemView chatView;
		TextView timeView;
		ImageView photoView;
		public TextView messageTip;
		View changeQuankeTip;
		View changeQuankeDetailNext;
		public View doctBriefPhotoLayout;

		public View doctorTip;
}
