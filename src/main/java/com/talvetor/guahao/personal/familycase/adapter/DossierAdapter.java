/*
 * Adapts a list of DossierEntity records to list rows, each showing the element name as its label
 * and the content as its text. Rows are inflated once and then recycled through a
 * DossierViewHolder stored as the view's tag. setDossiers swaps the backing list and triggers a
 * redraw.
 */
package com.talvetor.guahao.personal.familycase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.personal.familycase.entity.DossierEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class DossierAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DossierEntity> dossiers;
	
	public DossierAdapter(Context context,ArrayList<DossierEntity> dossiers) {
		super();
		this.context = context;
		this.dossiers = dossiers;
	}

	@Override
	public int getCount() {
		return dossiers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return dossiers.get(arg0);
	}

	/**
	 * Uses the position itself as the id, so an id stays tied to a record only while the list
	 * order is unchanged.
	 */
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Replaces the list reference and notifies observers, so the list view asks again for getCount
	 * and getView.
	 */
	public void setDossiers(ArrayList<DossierEntity> dossiers) {
		this.dossiers = dossiers;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DossierViewHolder holder;
		DossierEntity dossier = dossiers.get(position);
		if (convertView == null) {
			holder = new DossierViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.health_dossier_listview_item, null);
			holder.label = (TextView) convertView.findViewById(R.id.tv_item_label);
			holder.text = (TextView) convertView.findViewById(R.id.tv_item_text);
			holder.arrow = (ImageView) convertView.findViewById(R.id.iv_next);
			holder.divider = (ImageView) convertView.findViewById(R.id.bottom_line);
			convertView.setTag(holder);
		}else {
			holder = (DossierViewHolder) convertView.getTag();
		}
		// Both branches are needed because a recycled row may arrive with its divider hidden; only
		// the last row, such as position 4 of 5, drops it.
		if (position == dossiers.size()-1) {
			holder.divider.setVisibility(View.GONE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		holder.label.setText(dossier.getElementName());
		holder.text.setText(dossier.getContent());
		return convertView;
	}

}
