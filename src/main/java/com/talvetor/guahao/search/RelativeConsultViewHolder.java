/*
 * Caches the six child views of a related-consult row so RelativeConsultAdapter can refill
 * recycled rows without lookups.
 */
package com.talvetor.guahao.search;

import android.widget.ImageView;
import android.widget.TextView;

class RelativeConsultViewHolder{
		public TextView questionText;
		public ImageView doctorPhoto;
		public TextView doctorName;
		public TextView hospitalLevel;
		public TextView doctorPros;
		public TextView doctorAnswer;
	}
