/*
 * Click handler for one department chip in the submit form. It stores the chip's department id and
 * name on the fragment and highlights the clicked chip. It restores the gray style of the chip
 * kept in fragment.lastView, then toggles the department panel.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.view.View;
import android.widget.TextView;

import com.talvetor.guahao.appointment.department.Department;
import com.lanberio.finddoctor.activity.R;

class DeptClickListener implements View.OnClickListener {
    
    final SubmitConsultFragment fragment;
    
    private Department department;
    
    public DeptClickListener(SubmitConsultFragment fragment, Department dept) {
        this.fragment = fragment;
        this.department = dept;
    }

    @Override
    public void onClick(View v) {
        fragment.currentDepartId = department.getDeptId();
        fragment.consultDept.setText(department.getDeptName());
        v.setBackgroundResource(R.drawable.blue_border_select);
        ((TextView) v).setTextColor(fragment.getResources().getColor(R.color.he_green_color));

        // The previous chip is reset only when it differs, otherwise clicking the same chip twice
        // would undo its own highlight.
        if (fragment.lastView != null && fragment.lastView != v) {
            fragment.lastView.setBackgroundResource(R.drawable.gray_border);
            ((TextView) fragment.lastView).setTextColor(fragment.getResources().getColor(R.color.text_color_gray));
        }
        fragment.lastView = v;
        // openDeptLayout flips the panel's open flag, so a pick made from the open panel closes
        // it.
        fragment.openDeptLayout();
    }
}
