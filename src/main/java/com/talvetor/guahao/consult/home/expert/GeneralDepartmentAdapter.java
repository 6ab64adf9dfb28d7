/*
 * Renders first-level departments with one highlighted row. The row at selectedPosition gets a
 * white background and a visible selection icon, while every other row gets a transparent
 * background with the icon gone. Because both branches set the background and the icon, recycled
 * rows carry no stale highlight.
 */
package com.talvetor.guahao.consult.home.expert;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.consult.home.expert.ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class GeneralDepartmentAdapter extends BaseListAdapter<DepartmentLevelOneEntity> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    private Activity activity;

    public GeneralDepartmentAdapter(Activity activity, List<DepartmentLevelOneEntity> departments) {
        super(activity, departments);
        this.activity = activity;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws the rows so the old highlight is removed and the new one applied.
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentLevelOneEntity department = this.items.get(position);
        DeptViewHolder holder;
        if (convertView == null) {
            holder = new DeptViewHolder(this);
            convertView = this.inflater.inflate(R.layout.gh_general_dept_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.dept_item_name);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.dept_item_select_icon);
            convertView.setTag(holder);
        } else {
            holder = (DeptViewHolder) convertView.getTag();
        }

        if (this.selectedPosition == position) {
            convertView.setBackgroundResource(R.color.common_white_guahao);
            holder.selectIcon.setImageResource(R.drawable.dept_item_select_icon);
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundResource(R.color.transparent);
            holder.selectIcon.setVisibility(View.GONE);
        }

        holder.nameView.setText(department.getName());
        return convertView;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public String getSelectedName() {
        // An empty list yields the empty string. Otherwise selectedPosition must index an existing
        // item, or get throws, as index 3 would on a 3-item list.
        return this.items.size() == 0 ? "" : this.items.get(this.selectedPosition).getName();
    }
}
