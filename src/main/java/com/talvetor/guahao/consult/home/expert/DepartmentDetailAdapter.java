/*
 * Renders second-level departments as one-line rows that show each department's name. A row is
 * inflated once and then recycled: the text view found in the inflated layout is stored as the
 * row's tag and reused on later binds.
 */
package com.talvetor.guahao.consult.home.expert;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.consult.home.expert.ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class DepartmentDetailAdapter extends BaseListAdapter<DepartmentLevelTwoEntity> {
    private Activity activity;
    /**
     * Starts at -1 before any selection is set.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Refreshes the list so that the rows rebind after the selection changes.
        notifyDataSetChanged();
    }

    public DepartmentDetailAdapter(Activity activity, List<DepartmentLevelTwoEntity> departments) {
        super(activity, departments);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentLevelTwoEntity department = this.items.get(position);
        TextView textView;
        if (convertView == null) {
            textView = new TextView(this.activity);
            convertView = this.inflater.inflate(R.layout.gh_detail_dept_item, null);
            // The TextView created on the line above is replaced by the one inside the inflated
            // layout, and that one is what gets tagged and shown.
            textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }

        textView.setText(department.getDeptName());
        return convertView;
    }
}
