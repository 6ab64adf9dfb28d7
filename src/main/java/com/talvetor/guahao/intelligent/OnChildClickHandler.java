/*
 * Opens the question-and-answer diagnosis screen for the tapped symptom.
 */
package com.talvetor.guahao.intelligent;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 选中一个症状，进入问答诊断。
 */
class OnChildClickHandler implements ExpandableListView.OnChildClickListener {
    final SelfDiagnosListFragment fragment;

    OnChildClickHandler(SelfDiagnosListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The symptom comes from the fragment's list by group and child position, so the list must
        // match what the adapter shows.
        SymptomEntity symptom = fragment.list.get(groupPosition).getSymptoms().get(childPosition);
        Intent i = new Intent(fragment.getActivity(), DiagnoseChooseActivity.class);
        i.putExtra("SYMPTOM", symptom);
        i.putExtra("hospitalId", fragment.hospitalId);
        // Started with request code 1, so the result comes back to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(i, 1);
        // Returning true marks the click as handled.
        return true;
    }
}
