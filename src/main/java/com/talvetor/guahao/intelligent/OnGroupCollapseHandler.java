/*
 * Clears the selection when the selected organ group is collapsed.
 */
package com.talvetor.guahao.intelligent;

import android.widget.ExpandableListView;

/**
 * 收起当前展开的部位。
 */
class OnGroupCollapseHandler implements ExpandableListView.OnGroupCollapseListener {
    final SelfDiagnosListFragment fragment;

    OnGroupCollapseHandler(SelfDiagnosListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Only the current group clears the selection. Collapsing any other group leaves
        // currentPos and the highlight unchanged.
        if (fragment.currentPos == groupPosition) {
            fragment.currentPos = -1;
            fragment.mAdapter.setSelectedPosition(-1);
        }
    }
}
