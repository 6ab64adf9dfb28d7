/*
 * Shows one lab report: the patient header, the result, the send date, the project name and a
 * fragment listing the detail sections. The ids come from the extras that createIntent sets.
 * onCreate binds the views and starts ReportDetailTask; fillViews reads every field of detailInfo,
 * so it must run only after detailInfo is set. The send date and project name appear twice, in a
 * static header and in an animated panel. onClick and SlideAnimationListener slide that panel open
 * and shut and track its state in expanded. The submit button leads to ChoseMedical, where the
 * report is saved into a dossier.
 */
package com.talvetor.guahao.hospital.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.InjectView;

public class ReportDetailActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.btn)
    private Button submitButton;
    private TextView patientNameView, patientSexView, patientAgeView;
    TextView resultView;
    private TextView projectNameView, sendDateView;
    private TextView sendDateAniView, projectNameAniView;
    ImageView slideDownButton, slideUpButton, slideAniButton;
    private RelativeLayout titleContainer, contentLayout;
    LinearLayout hiddenLayoutAni;
    LinearLayout hiddenLayout;
    /**
     * Recomputed on each click from the current view heights, so it matches the measured size at
     * that moment.
     */
    private int slideDistance;
    @Inject
    private ServerStub stub;
    ReportDetailInfoEntity detailInfo;
    String hospitalId, reportId, reportType;
    
    /**
     * onClick sets this before the animation starts, and SlideAnimationListener reads it to choose
     * the end state.
     */
    boolean expanded = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports_activity_check_report_detail_list);
        hospitalId = getIntent().getStringExtra("hospitalId");
        reportId = getIntent().getStringExtra("reportId");
        reportType = getIntent().getStringExtra("reportType");
        bindViews();
        new ReportDetailTask(this, this).execute();
    }
    
    final void fillViews() {
        patientNameView.setText("姓名：" + detailInfo.patientName);
        patientSexView.setText("性别：" + detailInfo.patientSex);
        patientAgeView.setText("年龄："+ detailInfo.patientAge);
        resultView.setText("检查结果：" + detailInfo.result);
        sendDateAniView.setText("送检日期："+detailInfo.sendDate);
        projectNameAniView.setText("项目名称："+detailInfo.projectName);
        sendDateView.setText("送检日期："+detailInfo.sendDate);
        projectNameView.setText("项目名称："+detailInfo.projectName);        

        slideDownButton.setOnClickListener(this);
        slideUpButton.setOnClickListener(this);
        // Listeners are attached only here, once the data has arrived, so the panel arrows and
        // submit button do nothing before loading completes.
        submitButton.setOnClickListener(new ReportDetailSubmitListener(this));
        ReportDetailListFragment reportDetailListFragment = ReportDetailListFragment.newInstance(detailInfo.details);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.report_detail_list_container,
                reportDetailListFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity's state was
        // saved, at the cost of losing it on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
    
    
    
    
    
    private void bindViews() {
        patientNameView = (TextView)findViewById(R.id.patient_name);
        patientSexView = (TextView)findViewById(R.id.patient_sex);
        patientAgeView = (TextView)findViewById(R.id.patient_age);
        resultView = (TextView)findViewById(R.id.patient_result);
        sendDateAniView = (TextView)findViewById(R.id.patient_date_ani);
        sendDateView =(TextView)findViewById(R.id.patient_date);
        
        projectNameAniView = (TextView)findViewById(R.id.patient_project_name_ani);
        projectNameView = (TextView)findViewById(R.id.patient_project_name);
        
        hiddenLayoutAni = (LinearLayout)findViewById(R.id.hide_layout_ani);
        hiddenLayout = (LinearLayout) findViewById(R.id.hide_layout);
        slideDownButton = (ImageView)findViewById(R.id.slippage_btn_down);
        slideUpButton = (ImageView)findViewById(R.id.slippage_btn_up);
        slideAniButton = (ImageView)findViewById(R.id.slippage_btn_ani);
        titleContainer = (RelativeLayout)findViewById(R.id.report_detail_title_container);
        contentLayout = (RelativeLayout)findViewById(R.id.layout);
        // The value 1001 in this extra hides the main content layout; any other value, including
        // the default 0, leaves it shown.
        int status = getIntent().getIntExtra("isFromCaseHistroyDetail", 0);
        if (1001 == status) {
            contentLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Example: a 300 px animated panel and a 60 px down button give a 240 px slide.
        slideDistance = hiddenLayoutAni.getHeight() - slideDownButton.getHeight();
        Animation ani = null;
        switch (v.getId()) {
            case R.id.slippage_btn_down:
                expanded = true;
                
                slideAniButton.setImageDrawable(getResources()
                        .getDrawable(R.drawable.common_green_down_btn_selector));
                hiddenLayoutAni.setVisibility(View.VISIBLE);
                slideDownButton.setVisibility(View.GONE);
                // Opening shows the animated panel, hides the down button and slides the panel
                // from 0 down to slideDistance.
                ani = new TranslateAnimation(0, 0, 0, slideDistance);
                break;
            case R.id.slippage_btn_up:
                expanded = false;
                // Closing hides the static panel at once and slides the animated one back from
                // slideDistance to 0; the listener hides it afterwards.
                hiddenLayout.setVisibility(View.GONE);
                ani = new TranslateAnimation(0, 0, slideDistance, 0);
                break;
        }
        // Clicks on any other id leave ani null and start nothing.
        if (ani != null) {
            ani.setDuration(500);
            // setFillAfter keeps the panel at its end position after the 500 ms run instead of
            // letting it snap back.
            ani.setFillAfter(true);
            ani.setAnimationListener(new SlideAnimationListener(this));
            hiddenLayoutAni.startAnimation(ani);
        }
    }

    /**
     * 生成intent
     */
    public static Intent createIntent(String hospitalId, String reportId, String reportType, String patientId, Context context) {
        // Uses the extra keys that onCreate reads back; patientId is only forwarded by the submit
        // listener to ChoseMedical.
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("reportType", reportType);
        return intent;
    }
    
    
}
