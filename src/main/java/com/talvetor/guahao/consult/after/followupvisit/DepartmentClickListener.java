/*
 * Handles a tap on a department label in the more-experts screen. It records the department on the
 * activity, highlights the tapped label, restores the previously selected label and reloads the
 * experts.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.view.View;
import android.widget.TextView;

import com.talvetor.guahao.appointment.department.Department;
import com.lanberio.finddoctor.activity.R;

class DepartmentClickListener implements View.OnClickListener {

    private Department department;
    final MoreExpertActivity activity;

    public DepartmentClickListener(MoreExpertActivity activity,Department department) {
        this.activity = activity;
        this.department = department;

    }

    @Override
    public void onClick(View v) {
        // The expert list is cleared only when the department actually changes, so tapping the
        // already selected label keeps the current entries before reloading.
        if (!activity.departmentId.equals(department.getDeptId())) {
            activity.departmentId = department.getDeptId();
            activity.expertList.clear();
        }
        activity.departmentId = department.getDeptId();
        activity.departmentNameView.setText(department.getDeptName());
        v.setBackgroundResource(R.drawable.blue_border_select);

        ((TextView) v).setTextColor(activity.getResources().getColor(R.color.more_expert_department_select_guahao));
        // The old label is reset only when it is a different view, so a repeated tap keeps its
        // highlight.
        if (activity.selectedView != null && activity.selectedView != v) {
            activity.selectedView.setBackgroundResource(R.drawable.gray_border);
            ((TextView) activity.selectedView).setTextColor(activity.getResources().getColor(R.color.text_color_gray));
        }
        activity.selectedView = v;
        activity.onDepartmentChanged();
        activity.isLoadingMore = false;
        activity.loadExperts();
    }

}
