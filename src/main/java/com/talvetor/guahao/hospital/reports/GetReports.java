/*
 * Lists a hospital's lab reports in groups and lets the user add a medical card at that hospital.
 * The hospital id comes from the HospitalId extra. LoadReportsTask fetches the groups on every
 * resume and on pull-down, fills ReportGroupAdapter and toggles emptyLayout. The task and the
 * refresh listener both reach into the package-private refreshView, emptyLayout, adapter and stub
 * fields.
 */
package com.talvetor.guahao.hospital.reports;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.hospital.wait.AddMedicalCardActivity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_getreports)
public class GetReports extends BaseActivity2 implements View.OnClickListener{

    @InjectView(R.id.listView)
    private ListView listView;
    @InjectView(R.id.refreshView)
    PullToRefreshView refreshView;
    @InjectView(R.id.layout)
    RelativeLayout emptyLayout;
    ReportGroupAdapter adapter;
    @Inject
    ServerStub stub;
    private String hospitalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hospitalId = getIntent().getStringExtra("HospitalId");
        ActionBarHelper.setup(this, 
                getSupportActionBar(), 
                getResources().getDrawable(R.drawable.icon_back_gray), 
                "取报告单",
                "添加就诊卡",
                null);
        // The adapter keeps the hospital id so that report taps can pass it on to the detail
        // screen.
        adapter = new ReportGroupAdapter(this, getIntent().getStringExtra("HospitalId"));
        listView.setAdapter(adapter);
        refreshView.setOnHeaderRefreshListener(new GetReportsRefreshListener(this));       
        
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume also refreshes the list on return from adding a medical card.
        new LoadReportsTask(this, this).execute();
    }
    
    /**
     * Handles the back and next-step action-bar button ids; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                this.finish();
                break;
            case R.id.actionbar_next_step:
                // 添加就诊卡时传递医院信息到下一个界面
                openAddMedicalCard();
                break;
            default:
                break;
        }
    }

    /**
     * 打开添加就诊卡界面
     */
    private void openAddMedicalCard() {
        // Without a hospital id the add-card button does nothing.
        if (null != hospitalId) {
            startActivity(AddMedicalCardActivity.createIntent(this, hospitalId));
        }
    }

}
