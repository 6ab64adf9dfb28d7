/*
 * Adapts a list of PrescriptionListEntity to rows showing the prescribing doctor's name and the
 * fee date.
 */
package com.talvetor.guahao.hospital.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.List;

/**
 * 一位就诊人的处方列表（开方医生、日期）
 */
public class RecipeAdapter extends BaseAdapter {

    private List<PrescriptionListEntity> recipes;
    private Context context;

    public RecipeAdapter(List<PrescriptionListEntity> recipes, Context context) {
        this.recipes = recipes;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return recipes == null ? 0 : recipes.size();
    }

    @Override
    public Object getItem(int position) {
        // Not checked for null. With a null list the count is 0, so the list view never asks for
        // an item.
        return recipes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call with no parent, and does not reuse convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.gh_recipe_listitem, null);
        TextView expertName = (TextView) view.findViewById(R.id.recipe_expert_name);
        TextView feeDate = (TextView) view.findViewById(R.id.recipe_fee_date);
        expertName.setText(recipes.get(position).getExpertName());
        feeDate.setText(recipes.get(position).getFeeDate());
        return view;
    }
}
