/*
 * Keeps at most one organ group open and makes sure its symptoms are loaded for the current sex.
 */
package com.talvetor.guahao.intelligent;

import android.widget.ExpandableListView;

/**
 * 展开一个部位：收起其他部位，症状未加载时按当前性别加载。
 */
class OnGroupExpandHandler implements ExpandableListView.OnGroupExpandListener {
    final SelfDiagnosListFragment fragment;

    OnGroupExpandHandler(SelfDiagnosListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapsing the previously open group fires the collapse handler, which resets currentPos
        // to -1 just before the next line sets the new position.
        for (int i = 0; i < fragment.list.size(); i++) {
            if (i != groupPosition) {
                fragment.mListView.collapseGroup(i);
            }
        }
        fragment.currentPos = groupPosition;
        fragment.mAdapter.setSelectedPosition(groupPosition);
        OrganEntity organ = fragment.list.get(groupPosition);
        // Symptoms are reloaded when none are loaded yet, or when they were loaded for another
        // sex. For example, index 0 with current sex 1 triggers a ChangeSexTask for this group.
        if (organ.getSymptoms().isEmpty() || organ.getIndex() != fragment.getSex()) {
            new ChangeSexTask(fragment, fragment.getActivity(), groupPosition).execute();
        }
    }
}
