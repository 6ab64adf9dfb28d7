/*
 * Holds the label view of a suggestion row, so the view is looked up once per inflated row.
 */
package com.talvetor.guahao.patientcase;

import android.widget.TextView;

class HospitalHintViewHolder{

	public TextView label;

}
