/*
 * Shows one doctor's home page. It reads the doctor, department, hospital and entry-mode extras
 * from its intent, loads a DoctorHomePageEntity through ServerStub in HomePageTask, and after
 * success fills the header and opens one of three tabs. entity stays null until that load
 * succeeds, and the follow button, check-in button and tab clicks all do nothing before then.
 * showTab builds new fragments from entity for the main container and, on the consult tab only,
 * for a second container.
 */
package com.talvetor.guahao.doctor.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.image.loader.ImageLoader;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.doctor.apply.friend.PatientCheckInActivity;

import org.json.JSONException;

/**
 * 医生主页：医生简介、关注，排班 / 咨询 / 评价三个页签
 */
public class DoctorHomeActivity extends BaseActivity2 implements View.OnClickListener {

    private static final String EXTRA_DOCTOR_ID = "doctorId";
    private static final String EXTRA_DEPT_ID = "deptId";
    private static final String EXTRA_HOSPITAL_ID = "hospitalId";
    private static final String EXTRA_IS_GUAHAO = "isGuahao";

    private static final int TAB_SCHEDULE = 0;
    private static final int TAB_CONSULT = 1;
    private static final int TAB_COMMENT = 2;

    @Inject
    ServerStub mStub;

    String expertId;
    private String deptId;
    private String hospitalId;
    private int isGuahao;

    DoctorHomePageEntity entity;

    TextView attentionText;
    private ImageView photoIv;
    private TextView nameTv;
    private TextView titleTv;
    private TextView hospitalTv;
    private TextView featureTv;
    private TextView[] tabs;
    /**
     * -1 matches no tab, so the first showTab call after loading is never skipped as a repeat.
     */
    private int currentTab = -1;

    /**
     * Opens the page with no hospital or department preference and isGuahao 0. The schedule
     * fragment then falls back to the doctor's first hospital and department, and the first tab
     * depends only on whether the doctor has hospitals.
     */
    public static Intent createIntent(Context context, String doctorId) {
        return createIntent(context, doctorId, null, null, 0);
    }

    /**
     * @param isGuahao 1：从挂号流程进入，先显示排班
     */
    public static Intent createIntent(Context context, String doctorId, String deptId, String hospitalId,
            int isGuahao) {
        Intent intent = new Intent(context, DoctorHomeActivity.class);
        intent.putExtra(EXTRA_DOCTOR_ID, doctorId);
        intent.putExtra(EXTRA_DEPT_ID, deptId);
        intent.putExtra(EXTRA_HOSPITAL_ID, hospitalId);
        intent.putExtra(EXTRA_IS_GUAHAO, isGuahao);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_activity_doctor_home);
        expertId = getIntent().getStringExtra(EXTRA_DOCTOR_ID);
        deptId = getIntent().getStringExtra(EXTRA_DEPT_ID);
        hospitalId = getIntent().getStringExtra(EXTRA_HOSPITAL_ID);
        isGuahao = getIntent().getIntExtra(EXTRA_IS_GUAHAO, 0);

        ActionBarHelper.setup(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.icon_back_gray), "医生主页");

        photoIv = (ImageView) findViewById(R.id.doctor_home_photo);
        nameTv = (TextView) findViewById(R.id.doctor_home_name);
        titleTv = (TextView) findViewById(R.id.doctor_home_title);
        hospitalTv = (TextView) findViewById(R.id.doctor_home_hospital);
        featureTv = (TextView) findViewById(R.id.doctor_home_feature);
        attentionText = (TextView) findViewById(R.id.doctor_home_attention);
        attentionText.setOnClickListener(this);
        findViewById(R.id.doctor_home_check_in).setOnClickListener(this);
        // Order must follow TAB_SCHEDULE, TAB_CONSULT, TAB_COMMENT, because showTab selects
        // tabs[i] by comparing the index with the tab constant.
        tabs = new TextView[] {
                (TextView) findViewById(R.id.doctor_home_tab_schedule),
                (TextView) findViewById(R.id.doctor_home_tab_consult),
                (TextView) findViewById(R.id.doctor_home_tab_comment) };
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        // Started last so every view that showHomePage writes to is already bound when the result
        // arrives.
        new HomePageTask().execute();
    }

    private class HomePageTask extends BaseAsyncTask<DoctorHomePageEntity> {

        HomePageTask() {
            super(DoctorHomeActivity.this);
        }

        @Override
        public DoctorHomePageEntity call() throws OperationFailedException, JSONException {
            // Fetches the page for the doctor id read in onCreate; OperationFailedException and
            // JSONException are declared, not caught here.
            return mStub.getDoctorHomePage(expertId);
        }

        @Override
        protected void onSuccess(DoctorHomePageEntity result)
                throws android.content.pm.PackageManager.NameNotFoundException {
            super.onSuccess(result);
            showHomePage(result);
        }
    }

    private void showHomePage(DoctorHomePageEntity result) {
        // Stored first because showTab returns early while entity is null.
        entity = result;
        ImageLoader.getInstance(this).displayImage(ImageUrlUtils.getImageUrl(result.getDoctorPhoto()), photoIv,
                ImageOptions.getHeadPicTransform(this));
        nameTv.setText(result.getDoctorName());
        // The titles are joined with one space even when one of them is empty: technical title "X"
        // with an empty academic title shows as "X ".
        titleTv.setText(result.getDoctorTechnicalTitle() + " " + result.getDoctorAcademicTitle());
        hospitalTv.setText(result.getHospitalName() + " " + result.getDeptName());
        featureTv.setText(result.getFeature());
        // Any nonzero followDoctor counts as followed and shows 取消关注 (unfollow); 0 shows 关注
        // (follow).
        attentionText.setText(result.getFollowDoctor() != 0 ? "取消关注" : "关注");
        // Opens the schedule tab when the user came from registration or the doctor has at least
        // one hospital, and the consult tab otherwise; for example, isGuahao 0 with an empty
        // hospital list gives TAB_CONSULT. The list is empty only when the response had neither
        // hospitals nor a hospitalId.
        showTab(isGuahao == 1 || result.getHospitals().size() > 0 ? TAB_SCHEDULE : TAB_CONSULT);
    }

    private void showTab(int tab) {
        // Clicks before the page has loaded are ignored, and reselecting the current tab does not
        // rebuild its fragments.
        if (entity == null || tab == currentTab) {
            return;
        }
        currentTab = tab;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
        }
        Fragment fragment;
        Fragment second = null;
        // Every switch creates new fragments from entity, so a tab starts fresh each time the user
        // returns to it.
        switch (tab) {
        case TAB_SCHEDULE:
            fragment = DoctorScheduleFragment.newInstance(entity, hospitalId, deptId);
            break;
        case TAB_CONSULT:
            // The consult tab is the only one that fills the second container.
            fragment = DoctorConsultConfigureFragment.newInstance(entity);
            second = DoctorConsultFragment.newInstance(entity);
            break;
        default:
            fragment = DoctorCommentFragment.newInstance(entity);
            break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.doctor_home_container, fragment);
        // Looked up before the transaction runs, so this is whatever currently sits in the second
        // container, such as the consult list when leaving the consult tab.
        Fragment old = getSupportFragmentManager().findFragmentById(R.id.doctor_home_container_second);
        if (second != null) {
            transaction.replace(R.id.doctor_home_container_second, second);
        } else if (old != null) {
            transaction.remove(old);
        }
        // Allows the commit even after the activity state was saved, for example when the load
        // finishes while the page is in the background; the change can then be lost on restore
        // instead of throwing.
        transaction.commitAllowingStateLoss();
        findViewById(R.id.doctor_home_container_second).setVisibility(second != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.doctor_home_attention:
            if (entity != null) {
                // The current entity is handed to DoctorHomeLoadTask.
                new DoctorHomeLoadTask(this, this, entity).execute();
            }
            break;
        case R.id.doctor_home_check_in:
            if (entity != null) {
                startActivity(PatientCheckInActivity.createIntent(this, entity));
            }
            break;
        case R.id.doctor_home_tab_schedule:
            showTab(TAB_SCHEDULE);
            break;
        case R.id.doctor_home_tab_consult:
            showTab(TAB_CONSULT);
            break;
        case R.id.doctor_home_tab_comment:
            showTab(TAB_COMMENT);
            break;
        default:
            break;
        }
    }
}
