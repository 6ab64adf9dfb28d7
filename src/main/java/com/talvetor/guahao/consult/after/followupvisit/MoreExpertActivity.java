/*
 * Lists recommended experts under a header that holds a department label and a horizontally
 * scrolling row of department buttons. onCreate configures the action bar, then starts two
 * independent loads: the department list from the server and the first expert page through
 * MoreExpertLoadTask. Each department button gets a DepartmentClickListener for its own
 * department. onDepartmentChanged resets paging to page 1. Loaded pages go through
 * handlePageResult, after which expertList is pointed at the base class's items.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import org.json.JSONException;

import roboguice.inject.ContentView;
import roboguice.util.RoboAsyncTask;

/**
 * 更多专家：按科室查看推荐的专家
 */
@ContentView(R.layout.followup_expert_list_activity)
public class MoreExpertActivity extends RecommendExpertActivity {

    String departmentId = "";
    TextView departmentNameView;
    /**
     * Taken from the base class's items when the object is built. onExpertsLoaded reads items
     * again, so this keeps up if the base replaces its list.
     */
    List<RecommendDoctor> expertList = items;
    boolean isLoadingMore = false;
    View selectedView;
    private LinearLayout departmentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.setup(this, getSupportActionBar(), "更多专家");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.icon_back_gray);
        loadDepartments();
        loadExperts();
    }

    @Override
    protected View createHeaderView() {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        departmentNameView = new TextView(this);
        departmentNameView.setText("全部科室");
        // setPadding takes pixels, so these paddings do not scale with screen density.
        departmentNameView.setPadding(20, 10, 20, 10);
        header.addView(departmentNameView);
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        departmentLayout = new LinearLayout(this);
        departmentLayout.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(departmentLayout);
        header.addView(scrollView);
        return header;
    }

    private void loadDepartments() {
        // call() runs listDefinedDepartments off the UI thread. onSuccess runs on the UI thread,
        // where the header views may be changed.
        new RoboAsyncTask<List<Department>>(this) {
            @Override
            public List<Department> call() throws OperationFailedException, JSONException {
                return mStub.listDefinedDepartments();
            }

            @Override
            protected void onSuccess(List<Department> departments) throws Exception {
                super.onSuccess(departments);
                // Clearing first stops a repeated load from duplicating buttons. This relies on
                // createHeaderView having already created departmentLayout.
                departmentLayout.removeAllViews();
                for (Department department : departments) {
                    TextView deptView = new TextView(MoreExpertActivity.this);
                    deptView.setText(department.getDeptName());
                    deptView.setGravity(Gravity.CENTER);
                    deptView.setPadding(20, 10, 20, 10);
                    deptView.setBackgroundResource(R.drawable.gray_border);
                    deptView.setTextColor(getResources().getColor(R.color.text_color_gray));
                    // Each listener holds the Department its button was built for.
                    deptView.setOnClickListener(new DepartmentClickListener(MoreExpertActivity.this, department));
                    departmentLayout.addView(deptView);
                }
            }
        }.execute();
    }

    /**
     * 选了新科室：从第一页重新加载
     */
    void onDepartmentChanged() {
        // Only resets the page counter. A load must still follow for the new department's experts
        // to show.
        currentPage = 1;
    }

    void loadExperts() {
        new MoreExpertLoadTask(this, this).execute();
    }

    void onExpertsLoaded(PageResult<RecommendDoctor> result) {
        handlePageResult(result);
        expertList = items;
    }

    @Override
    protected void requestData() {
        loadExperts();
    }

    @Override
    protected BaseListAdapter<RecommendDoctor> createAdapter(List<RecommendDoctor> items) {
        return new MoreExpertAdapter(this, items);
    }

    @Override
    public String getEmptyText() {
        return "暂无推荐专家";
    }
}
