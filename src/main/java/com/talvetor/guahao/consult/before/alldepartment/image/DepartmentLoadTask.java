package com.talvetor.guahao.consult.before.alldepartment.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

/**
 * 加载可选的咨询科室，填入科室选择面板
 */
class DepartmentLoadTask extends RoboAsyncTask<List<Department>> {

    final SubmitConsultFragment fragment;

    DepartmentLoadTask(SubmitConsultFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public List<Department> call() throws OperationFailedException, JSONException {
        // Runs off the main thread. Server and JSON errors are thrown out of call() rather than
        // returned as null.
        return fragment.mStub.listDefinedDepartments();
    }

    @Override
    protected void onSuccess(List<Department> departments) throws Exception {
        super.onSuccess(departments);
        // The result can arrive after the fragment has been detached, when getActivity() and
        // getResources() are no longer usable. A null list leaves the panel as it was.
        if (!fragment.isAdded() || departments == null) {
            return;
        }
        // Cleared first so that loading again replaces the buttons instead of adding duplicates.
        fragment.flowLayout.removeAllViews();
        for (Department department : departments) {
            TextView deptView = new TextView(fragment.getActivity());
            deptView.setText(department.getDeptName());
            deptView.setGravity(Gravity.CENTER);
            deptView.setBackgroundResource(R.drawable.gray_border);
            deptView.setTextColor(fragment.getResources().getColor(R.color.text_color_gray));
            // Each button gets its own listener bound to its own department.
            deptView.setOnClickListener(new DeptClickListener(fragment, department));
            fragment.flowLayout.addView(deptView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
