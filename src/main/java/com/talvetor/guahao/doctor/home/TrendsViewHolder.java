/*
 * Caches the child views of one trends row, stored as the row's tag, so DoctorTrendsAdapter can
 * rebind a recycled row without looking them up again.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 动态 ViewHolder
 */
class TrendsViewHolder {
	
	public  ImageView avatarView;
	public  TextView nameView;
	public  TextView titleView;

	public TextView descriptionView;
	public TextView contentView;
	public TextView dateView;
	public GridView imageGrid;
	public View  timeView;
	public LinearLayout infoLayout;
	final DoctorTrendsAdapter owner;

	TrendsViewHolder(DoctorTrendsAdapter owner){
		this.owner = owner;
	}
}
