/*
 * Shows a doctor's schedule for one hospital and department chosen from the DoctorHomePageEntity
 * in its arguments. onViewCreated builds the hospital list and picks the starting hospital and
 * department from the hospitalId and deptId arguments, falling back to the first of each.
 * showDeptView then draws the department choices and calls requestHttpDate, which starts a
 * ScheduleLoadTask for the current doctor, hospital and department. mhospital and mDept hold the
 * current choice and are read again on refresh and in onItemClick; mOrderRules feeds showRule, and
 * currentShiftTable backs the list rows.
 */
package com.talvetor.guahao.doctor.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.appointment.order.AppointmentInfoActivity;
import com.talvetor.guahao.appointment.order.OrderRule;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.SelectTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生主页的排班页：选择执业医院和科室，显示排班，选可预约的时段去填写预约信息
 */
public class DoctorScheduleFragment extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private static final String ARG_DOCTOR = "doctor";
    private static final String ARG_HOSPITAL_ID = "hospitalId";
    private static final String ARG_DEPT_ID = "deptId";

    @Inject
    ServerStub mStub;

    DoctorHomePageEntity mDoctor;
    DoctorHomePageEntity.DoctorHospital mhospital;
    DoctorHomePageEntity.DoctorDeptertment mDept;
    SelectTextView currentSelectDept;

    TextView doctorPoint;
    View pointView;
    private LinearLayout pointListLayout;
    private LinearLayout deptLayout;
    private TextView ruleTv;
    SwipeRefreshLayout headerView;
    ListView mListSchedule;
    TextView mTextScheduleIndicator;
    ScheduleAdapter mScheduleAdapter;
    List<OrderRule> mOrderRules = new ArrayList<OrderRule>();
    List<ShiftTable> currentShiftTable = new ArrayList<ShiftTable>();

    /**
     * hospitalId and deptId may be null; the first hospital and its first department are then
     * chosen.
     */
    public static DoctorScheduleFragment newInstance(DoctorHomePageEntity doctor, String hospitalId,
            String deptId) {
        DoctorScheduleFragment fragment = new DoctorScheduleFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DOCTOR, doctor);
        args.putString(ARG_HOSPITAL_ID, hospitalId);
        args.putString(ARG_DEPT_ID, deptId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gh_fragment_doctor_schedule, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDoctor = (DoctorHomePageEntity) getArguments().getSerializable(ARG_DOCTOR);
        doctorPoint = (TextView) view.findViewById(R.id.doctor_schedule_point);
        pointView = view.findViewById(R.id.doctor_schedule_point_layout);
        pointListLayout = (LinearLayout) view.findViewById(R.id.doctor_schedule_point_list);
        deptLayout = (LinearLayout) view.findViewById(R.id.doctor_schedule_depts);
        ruleTv = (TextView) view.findViewById(R.id.doctor_schedule_rule);
        headerView = (SwipeRefreshLayout) view.findViewById(R.id.doctor_schedule_refresh);
        mListSchedule = (ListView) view.findViewById(R.id.doctor_schedule_list);
        mTextScheduleIndicator = (TextView) view.findViewById(R.id.doctor_schedule_indicator);

        // The adapter is given currentShiftTable itself, and onItemClick indexes that same list by
        // row position.
        mScheduleAdapter = new ScheduleAdapter(getActivity(), currentShiftTable);
        mListSchedule.setAdapter(mScheduleAdapter);
        mListSchedule.setOnItemClickListener(this);
        headerView.setOnRefreshListener(this);
        doctorPoint.setOnClickListener(this);

        List<DoctorHomePageEntity.DoctorHospital> hospitals = mDoctor.getHospitals();
        // A doctor with no hospitals gets a no-schedule message and no selection, so mhospital and
        // mDept stay null and no schedule is requested.
        if (hospitals.isEmpty()) {
            mListSchedule.setVisibility(View.GONE);
            mTextScheduleIndicator.setText(R.string.doctor_home_no_schedule);
            return;
        }
        String hospitalId = getArguments().getString(ARG_HOSPITAL_ID);
        // Starts at the first hospital; a later one replaces it only when its id equals the
        // hospitalId argument, and with duplicate ids the last match wins. Example: hospitals h1
        // and h2 with argument "h2" select h2, while a null argument keeps h1. Every hospital
        // still gets an entry in the picker.
        mhospital = hospitals.get(0);
        for (DoctorHomePageEntity.DoctorHospital hospital : hospitals) {
            if (hospital.getHospitalId() != null && hospital.getHospitalId().equals(hospitalId)) {
                mhospital = hospital;
            }
            TextView item = (TextView) LayoutInflater.from(getActivity()).inflate(
                    R.layout.gh_doctor_schedule_point_item, pointListLayout, false);
            item.setText(hospital.getHospitalName());
            item.setOnClickListener(new HospitalSelectListener(this, hospital));
            pointListLayout.addView(item);
        }
        doctorPoint.setText(mhospital.getHospitalName());
        // A hospital without departments leaves mDept null, so showDeptView draws no choice and
        // requests nothing.
        if (!mhospital.getDepartments().isEmpty()) {
            mDept = mhospital.getDepartments().get(0);
            String deptId = getArguments().getString(ARG_DEPT_ID);
            for (DoctorHomePageEntity.DoctorDeptertment dept : mhospital.getDepartments()) {
                if (dept.getDeptId() != null && dept.getDeptId().equals(deptId)) {
                    mDept = dept;
                }
            }
        }
        showDeptView();
    }

    /**
     * 显示当前医院的科室，并加载选中科室的排班
     */
    void showDeptView() {
        // Rebuilt from scratch on each call, so it can run again after mhospital or mDept changes
        // without leaving old department views behind.
        deptLayout.removeAllViews();
        currentSelectDept = null;
        for (DoctorHomePageEntity.DoctorDeptertment dept : mhospital.getDepartments()) {
            SelectTextView deptView = (SelectTextView) LayoutInflater.from(getActivity()).inflate(
                    R.layout.gh_doctor_schedule_dept_item, deptLayout, false);
            deptView.setText(dept.getDeptName());
            deptView.setOnClickListener(new DeptSelectListener(this, deptView, dept));
            // Compared by identity, so a choice is highlighted only when mDept is the same object
            // taken from mhospital's department list.
            if (dept == mDept) {
                deptView.setSelected(true);
                currentSelectDept = deptView;
            }
            deptLayout.addView(deptView);
        }
        if (mDept != null) {
            requestHttpDate(mDept.getDeptId(), mDept.getDeptName());
        }
    }

    /**
     * 加载科室的排班
     */
    void requestHttpDate(String deptId, String deptName) {
        // Reads mhospital and mDoctor, so it may only run after onViewCreated has chosen a
        // hospital.
        new ScheduleLoadTask(this, getActivity(), mDoctor.getDoctorId(), mhospital.getHospitalId(), deptId,
                deptName).execute();
    }

    /**
     * 显示预约规则
     */
    void showRule() {
        StringBuilder text = new StringBuilder();
        // Each rule contributes up to four pieces in a fixed order: opening time, then hospital,
        // department and doctor rule. Example: one rule with opening time "A" and hospital rule
        // "B", plus a second rule with only doctor rule "C", gives "A\nB\nC".
        for (OrderRule rule : mOrderRules) {
            appendRule(text, rule.getReserveOpentime());
            appendRule(text, rule.getHospitalRule());
            appendRule(text, rule.getDepartmentRule());
            appendRule(text, rule.getDoctorRule());
        }
        ruleTv.setText(text.toString());
        // The rule view is hidden when there are no rules or every piece was empty.
        ruleTv.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void appendRule(StringBuilder text, String rule) {
        if (!TextUtils.isEmpty(rule)) {
            // A newline goes only between pieces, so the text never starts or ends with a blank
            // line.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(rule);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the current department; with no department nothing is loaded, so the spinner is
        // stopped here.
        if (mDept != null) {
            requestHttpDate(mDept.getDeptId(), mDept.getDeptName());
        } else {
            headerView.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.doctor_schedule_point) {
            // Tapping the hospital name shows or hides the hospital list built in onViewCreated.
            pointView.setVisibility(pointView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShiftTable shiftTable = currentShiftTable.get(position);
        // Only rows whose status is AVAILABLE open the appointment form; taps on other rows are
        // ignored.
        if (shiftTable.getStatus() != ShiftTable.Status.AVAILABLE) {
            return;
        }
        // Department and doctor details come from the current mhospital and mDept, not from the
        // shift row, so they must still match the department whose schedule is shown.
        Department department = new Department();
        department.setDeptId(mDept.getDeptId());
        department.setDeptName(mDept.getDeptName());
        DoctorBriefEntity doctor = new DoctorBriefEntity();
        doctor.setDoctorId(mDoctor.getDoctorId());
        doctor.setDoctorName(mDoctor.getDoctorName());
        doctor.setDoctorPhoto(mDoctor.getDoctorPhoto());
        doctor.setHospitalId(mhospital.getHospitalId());
        doctor.setHospitalName(mhospital.getHospitalName());
        doctor.setDepartmentId(mDept.getDeptId());
        doctor.setDepartmentName(mDept.getDeptName());
        startActivity(AppointmentInfoActivity.newIntent(shiftTable, department, doctor));
    }
}
