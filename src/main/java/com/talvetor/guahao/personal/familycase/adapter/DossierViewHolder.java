/*
 * Caches the four child views of one dossier row so getView can skip repeated lookups.
 */
package com.talvetor.guahao.personal.familycase.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class DossierViewHolder{
	public TextView label;
	public TextView text;
	public ImageView arrow;
	public ImageView divider;
}
