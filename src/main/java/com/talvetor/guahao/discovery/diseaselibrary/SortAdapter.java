/*
 * Adapts a list of DiseaseCategory for the top-level category list and tracks one selected row.
 * The selected row gets a white background and a visible arrow. Other rows are transparent with
 * the arrow gone. Each row shows a default icon, which the image loader replaces with the image at
 * the category's desc, and its label shows the category code. selected starts as the first item
 * while selectedPosition starts at -1. Before any tap, getSelected therefore returns item 0 even
 * though no row is highlighted.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseCategory;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class SortAdapter extends BaseAdapter {

    public Context context;
    private com.image.loader.ImageLoader imageLoader;
    public ArrayList<DiseaseCategory> items;
    /**
     * -1 means no row is highlighted. It changes only through setSelectedPosition.
     */
    public int selectedPosition = -1;
    public DiseaseCategory selected;

    public SortAdapter(Context context, ArrayList<DiseaseCategory> items) {
        this.context = context;
        this.items = items;
        imageLoader = com.image.loader.ImageLoader.getInstance(context);
        // items must be non-empty, since the first element is read here.
        selected = items.get(0);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The position must be a valid index into items. notifyDataSetChanged redraws the rows so
        // the highlight moves.
        selected = items.get(selectedPosition);
        notifyDataSetChanged();
    }

    public DiseaseCategory getSelected() {
        return selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder holder;
        DiseaseCategory entity = items.get(position);
        // A new row inflates its views once and keeps them in a SortViewHolder tag. A recycled row
        // reads them back from the tag.
        if (convertView == null) {
            holder = new SortViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_diseaselib_departsort_listview, parent,
                    false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_sortName);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_sortIcon);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_nextIcon);
            convertView.setTag(holder);
        } else {
            holder = (SortViewHolder) convertView.getTag();
        }
        // Both branches set the background and the arrow, so a recycled view never carries over
        // another row's highlight.
        if (position == selectedPosition) {
            convertView.setBackgroundResource(R.color.white);
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundResource(R.color.transparent);
            holder.arrowView.setVisibility(View.GONE);
        }
        // The icon is reset to the default before loading, so a recycled row does not keep the
        // previous row's image while the new one loads.
        holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_disease_default));
        imageLoader.displayImage(entity.getCategoryDesc(), holder.iconView);
        // The label uses the category code, whereas TopSortFragment reports the category name on
        // tap.
        holder.nameView.setText(entity.getCategoryCode());
        return convertView;
    }
}
