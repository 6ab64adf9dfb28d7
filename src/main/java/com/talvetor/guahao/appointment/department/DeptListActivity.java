/*
 * Loads the department groups of one hospital in the background and shows them in an expandable
 * list with every group opened. Tapping a department does one of two things. In pick mode it
 * returns the department with the hospital as the activity result; otherwise it opens the doctor
 * list for that department. The activity and its adapter share one groups list, so the load task
 * refills it in place and only has to notify the adapter.
 */
package com.talvetor.guahao.appointment.department;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.appointment.doctor.GuahaoDoctorListActivity;
import com.talvetor.guahao.appointment.hospital.HospitalBriefEntity;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.IntentBuilder;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院的科室列表：选择科室后返回科室（选择模式），或进入该科室可挂号的医生列表
 */
public class DeptListActivity extends BaseActivity2 implements View.OnClickListener,
        ExpandableListView.OnChildClickListener {

    /**
     * Boolean extra selecting pick mode; when absent it reads as false.
     */
    private static final String EXTRA_PICK = "DeptListActivity.pick";

    @Inject
    ServerStub mStub;

    private HospitalBriefEntity hospital;
    private boolean pick;
    private ExpandableListView listView;
    private TextView emptyView;
    /**
     * The same list object the adapter reads. It must be refilled in place, because reassigning it
     * would leave the adapter drawing the old list.
     */
    private final List<DepartmentGroup> groups = new ArrayList<DepartmentGroup>();
    private DeptGroupAdapter adapter;

    /**
     * @param pick true：选中科室后把科室作为结果返回；false：进入科室的医生列表
     */
    public static Intent createIntent(Context context, HospitalBriefEntity hospital, boolean pick) {
        // The hospital goes in through IntentBuilder, and onCreate reads it back under a literal
        // key, which must be the key putHospital uses.
        Intent intent = new IntentBuilder(context, DeptListActivity.class).putHospital(hospital).build();
        intent.putExtra(EXTRA_PICK, pick);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_activity_dept_list);
        // A missing hospital extra leaves this null, and the next statement then throws, so
        // callers must start this screen through createIntent.
        hospital = (HospitalBriefEntity) getIntent().getSerializableExtra(
                "com.lanberio.finddoctor.activity.extra.HOSPITAL_BRIEF_ENTITY");
        pick = getIntent().getBooleanExtra(EXTRA_PICK, false);

        ActionBarHelper.setup(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.icon_back_gray), hospital.getHospName());

        listView = (ExpandableListView) findViewById(R.id.dept_list);
        emptyView = (TextView) findViewById(R.id.dept_list_empty);
        adapter = new DeptGroupAdapter(this, groups);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);

        // Runs on every onCreate, including recreation, so each new instance reloads the
        // departments.
        new DeptLoadTask(this).execute();
    }

    private class DeptLoadTask extends BaseAsyncTask<List<DepartmentGroup>> {

        DeptLoadTask(Activity activity) {
            super(activity);
        }

        @Override
        public List<DepartmentGroup> call() throws OperationFailedException, JSONException {
            // Reads hospital, which onCreate set before starting the task.
            return mStub.listDepartments(hospital.getHospId());
        }

        @Override
        protected void onSuccess(List<DepartmentGroup> result)
                throws android.content.pm.PackageManager.NameNotFoundException {
            super.onSuccess(result);
            // result must be non-null, since addAll on null throws. Clearing first makes a
            // repeated load replace the list rather than append to it.
            groups.clear();
            groups.addAll(result);
            // Notifying before expanding matters, because expandGroup relies on the adapter
            // already reporting the new group count.
            adapter.notifyDataSetChanged();
            for (int i = 0; i < groups.size(); i++) {
                listView.expandGroup(i);
            }
            // The empty message shows only when the hospital has no groups; groups with no
            // departments still count as content.
            emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Both positions come from the shared list, so they match what the adapter drew.
        Department department = groups.get(groupPosition).getDepartments().get(childPosition);
        if (pick) {
            // In pick mode the caller receives both the department and the hospital it belongs to.
            Intent data = new IntentBuilder().putDepartment(department).putHospital(hospital).build();
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Otherwise the doctor list opens on top, and this screen stays in the back stack.
            startActivity(GuahaoDoctorListActivity.createIntent(this, department, 1));
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_home_btn) {
            finish();
        }
    }

    /**
     * Read-only view of the shared groups list. Group and child ids are their positions, which is
     * why hasStableIds reports false.
     */
    private static class DeptGroupAdapter extends BaseExpandableListAdapter {

        private final LayoutInflater inflater;
        private final List<DepartmentGroup> groups;

        DeptGroupAdapter(Context context, List<DepartmentGroup> groups) {
            this.inflater = LayoutInflater.from(context);
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).getDepartments().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getDepartments().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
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
            // Recycled views are reused as they are, so the group layout's root must be a TextView
            // for this cast to hold.
            TextView view = (TextView) (convertView != null ? convertView
                    : inflater.inflate(R.layout.gh_dept_list_group_item, parent, false));
            view.setText(groups.get(groupPosition).getName());
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
            TextView view = (TextView) (convertView != null ? convertView
                    : inflater.inflate(R.layout.gh_dept_list_child_item, parent, false));
            // Same recycling rule as for groups: the child layout's root must be a TextView.
            view.setText(groups.get(groupPosition).getDepartments().get(childPosition).getDeptName());
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
