/*
 * Expandable list adapter over a list of OrganEntity, where each organ is a group and its symptoms
 * are the children. It also remembers one selected group position for highlighting. Counts and
 * rows are read from the list on each call, so the owner changes the list in place and then
 * notifies the adapter.
 */
package com.talvetor.guahao.intelligent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.List;

/**
 * 部位列表：组为身体部位，子项为该部位的症状。
 */
class OrganListAdapter extends BaseExpandableListAdapter {
    final SelfDiagnosListFragment fragment;
    private final LayoutInflater inflater;
    /**
     * Kept by reference and never copied, so changes made by the owner show up after
     * notifyDataSetChanged.
     */
    private final List<OrganEntity> organs;
    /**
     * -1 means no group is highlighted.
     */
    private int selectedPosition = -1;

    OrganListAdapter(SelfDiagnosListFragment fragment, Activity activity, List<OrganEntity> organs) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(activity);
        this.organs = organs;
    }

    /**
     * Only stores the value. The highlight changes when group views are next bound.
     */
    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getGroupCount() {
        return organs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes getSymptoms never returns null. An organ with no loaded symptoms shows no
        // children.
        return organs.get(groupPosition).getSymptoms().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return organs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return organs.get(groupPosition).getSymptoms().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the list's layout parameters apply
            // to the recycled row.
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(organs.get(groupPosition).getName());
        // Selected state drives the highlight. A recycled view is reset on every bind, so no stale
        // highlight remains.
        text.setSelected(groupPosition == selectedPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gh_intelligent_organ_list_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.tv_part_child_name);
        // Reads the symptom's name field directly.
        text.setText(organs.get(groupPosition).getSymptoms().get(childPosition).name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Must return true, or the list does not deliver child clicks to OnChildClickHandler.
        return true;
    }
}
