/*
 * Fetches a doctor's shift table for one hospital and department in the background and renders it
 * into the schedule fragment. Before the call it hides the list and shows a loading message. On
 * success it sorts the shifts, stores them in the fragment, shows either the list or a no-schedule
 * message, stops the header refresh and updates the booking rules. On failure it shows the
 * no-schedule message and stops the refresh.
 */
package com.talvetor.guahao.doctor.home;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.lanberio.finddoctor.activity.R;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

/**
 * 排班加载异步任务
 */
class ScheduleLoadTask extends RoboAsyncTask {

    private final String doctorId;
    private final String hospitalId;
    private final String deptId;
    private final String extra;

    /**
     * True when no request is running: onPreExecute clears it, and showSchedule or onException
     * sets it again.
     */
    boolean loading = true;

    @Override
    public Object call() throws OperationFailedException, ParseException,
            JSONException {
        return loadSchedule();
    }

    @Override
    protected void onSuccess(final Object data)
            throws Exception,
            OperationFailedException {

        showSchedule((DoctorShiftTableEntity) data);
    }

    final DoctorScheduleFragment fragment;
    protected ScheduleLoadTask(DoctorScheduleFragment fragment, Context context, String doctorId, String hospitalId,
                               String deptId, String extra) {
        super(context);
        this.fragment = fragment;
        this.doctorId = doctorId;
        this.hospitalId = hospitalId;
        this.deptId = deptId;
        this.extra = extra;
    }

    @Override
    protected void onPreExecute() {
        loading = false;
        fragment.mListSchedule.setVisibility(View.GONE);
        fragment.mTextScheduleIndicator.setVisibility(View.VISIBLE);
        fragment.mTextScheduleIndicator.setText(R.string.doctor_home_schedule_loading);
    }

    /**
     * 加载排班
     */
    public DoctorShiftTableEntity loadSchedule()
            throws OperationFailedException, ParseException, JSONException {
        // The doctor entity chooses between two server lookups; both pass the same ids and the
        // same 0 and 180 arguments.
        return (fragment.mDoctor.useAlternateSchedule())
                ? fragment.mStub.getDoctorShiftTableByName(doctorId, hospitalId, deptId, 0, 180)
                : fragment.mStub.getDoctorShiftTable(doctorId, hospitalId, deptId, 0, 180);
    }

    @Override
    protected void onException(Exception e) {
        loading = true;
        // The list was already hidden in onPreExecute, so only the message text needs to change.
        fragment.mTextScheduleIndicator.setText(R.string.doctor_home_no_schedule);
        fragment.headerView.setRefreshing(false);
    }

    /**
     * 显示排班
     */
    protected void showSchedule(DoctorShiftTableEntity result)
            throws Exception {
        super.onSuccess(result);
        loading = true;

        List<ShiftTable> shiftTables = result.getShiftTables();
        // 排班时间按从小到大排序，关闭放到后面
        Collections.sort(shiftTables, new ShiftTableComparator(this));
        // The fragment keeps the sorted list as its current shifts even when it is empty.
        fragment.currentShiftTable = shiftTables;
        if (shiftTables != null && shiftTables.size() > 0) {
            fragment.mListSchedule.setVisibility(View.VISIBLE);
            fragment.mTextScheduleIndicator.setVisibility(View.GONE);
            fragment.mScheduleAdapter.setItems(shiftTables);
        } else {
            fragment.mListSchedule.setVisibility(View.GONE);
            fragment.mTextScheduleIndicator.setVisibility(View.VISIBLE);
            fragment.mTextScheduleIndicator.setText(R.string.doctor_home_no_schedule);
        }
        fragment.headerView.setRefreshing(false);
        // The rules are replaced only when the response has some; an empty or null list keeps the
        // earlier rules, and showRule still runs.
        if (result.getRules() != null && result.getRules().size() > 0) {
            fragment.mOrderRules = result.getRules();
        }
        fragment.showRule();
    }


}
