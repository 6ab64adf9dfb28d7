/*
 * Handles a tap on one department tab in the schedule fragment. It moves the selected highlight
 * from the previous tab to this one, stores the department and its tab as the fragment's current
 * selection, and requests that department's schedule.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;

import com.talvetor.guahao.common.view.SelectTextView;

/**
 * 科室选择事件监听器
 */
class DeptSelectListener implements View.OnClickListener{
    private SelectTextView deptView;
    private DoctorHomePageEntity.DoctorDeptertment dept;
    final DoctorScheduleFragment fragment;
    public DeptSelectListener(DoctorScheduleFragment fragment, SelectTextView deptView, DoctorHomePageEntity.DoctorDeptertment dept) {
        this.fragment = fragment;
        this.deptView = deptView;
        this.dept = dept;
    }



    @Override
    public void onClick(View view) {
        // Null before the first selection, when there is no earlier highlight to clear.
        if (fragment.currentSelectDept != null) {
            fragment.currentSelectDept.setSelected(false);
            fragment.currentSelectDept.invalidate();
        }
        deptView.setSelected(true);
        deptView.invalidate();
        fragment.mDept = dept;
        fragment.currentSelectDept = deptView;
        //更改科室后重新调用医生排班接口
        fragment.requestHttpDate(dept.getDeptId(),dept.getDeptName());
    }
}
