/*
 * Caches the views of one hospital row, including the star container whose children setStars
 * recolors.
 */
package com.talvetor.guahao.search;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HospitalViewHolder{
	public TextView name;
	public TextView level;
	public ImageView photo;
	public TextView patientNumber;
	public LinearLayout starContainer;
	public TextView score;
}
