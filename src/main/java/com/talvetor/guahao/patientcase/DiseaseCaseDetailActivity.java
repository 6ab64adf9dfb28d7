/*
 * Shows one patient case record, picked by dossier id, in sections: clinic visit, chief complaint,
 * diagnosis, doctor's advice, examination report and prescription. onCreate sets up the action bar
 * and click listeners, then starts a DiseaseCaseDetailTask for the dossier. refreshViews draws
 * whatever detailEntity holds into the injected views. Tapping a section opens the matching edit
 * screen for a result, but only when a dossier id is present, and passes it the current values
 * read from detailEntity. Any edit screen that returns RESULT_OK makes the screen load the whole
 * record again.
 */
package com.talvetor.guahao.patientcase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.view.ImageGridView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.disease_case_detail_activity_guahao)
public class DiseaseCaseDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Optional extra, so the screen can start without it; when it is absent, loadDetail passes
     * null to the task and onClick ignores taps on every section.
     */
    @InjectExtra(value = "DiseaseCaseDetailActivity.dossierId", optional = true)
    private String dossierId;
    
    @InjectView(R.id.disease_case_detail_clinictime)
    private TextView clinicTimeView;
    @InjectView(R.id.disease_case_detail_department)
    private TextView departmentView;
    @InjectView(R.id.disease_case_detail_doctor)
    private TextView doctorView;
    @InjectView(R.id.disease_case_detail_hospital)
    private TextView hospitalView;
    
    @InjectView(R.id.disease_case_detail_mainsuit_layout)
    private View mainSuitLayout;
    @InjectView(R.id.disease_case_detail_mainsuit_title)
    private TextView mainSuitTitleView;
    @InjectView(R.id.disease_case_detail_mainsuit_content_layout)
    private View mainSuitContentLayout;
    @InjectView(R.id.disease_case_detail_mainsuit_content_text)
    private TextView mainSuitContentView;
    @InjectView(R.id.disease_case_detail_mainsuit_content_image)
    private FrameLayout mainSuitImageContainer;
    
    @InjectView(R.id.disease_case_detail_diagnose_layout)
    private View diagnoseLayout;
    @InjectView(R.id.disease_case_detail_diagnose_title)
    private TextView diagnoseTitleView;
    
    @InjectView(R.id.disease_case_detail_enjoin_layout)
    private View enjoinLayout;
    @InjectView(R.id.disease_case_detail_enjoin_content_text)
    private TextView enjoinContentView;
    @InjectView(R.id.disease_case_detail_enjoin_content_image)
    private FrameLayout enjoinImageContainer;
    
    @InjectView(R.id.disease_case_detail_report_layout)
    private View reportLayout;
    @InjectView(R.id.disease_case_detail_report_content_layout)
    private View reportContentLayout;
    @InjectView(R.id.disease_case_detail_report_content_text)
    private TextView reportContentView;
    @InjectView(R.id.disease_case_detail_report_content_image)
    private FrameLayout reportImageContainer;
    
    @InjectView(R.id.disease_case_detail_recipe_layout)
    private View recipeLayout;
    @InjectView(R.id.disease_case_detail_recipe_content_layout)
    private View recipeContentLayout;
    @InjectView(R.id.disease_case_detail_recipe_content_text)
    private TextView recipeContentView;
    @InjectView(R.id.disease_case_detail_recipe_content_image)
    private FrameLayout recipeImageContainer;
    
    /**
     * Record drawn by refreshViews; the open* methods read it for the values they hand to edit
     * screens, and they tolerate it or any of its parts being null.
     */
    DiseaseCaseDetailEntity detailEntity;
    
    public static Intent createIntent(Context ctx, String dossierId) {
        Intent i = new Intent(ctx, DiseaseCaseDetailActivity.class);
        i.putExtra("DiseaseCaseDetailActivity.dossierId", dossierId);
        return i;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setupActionBar();
        bindClickListeners();
        
        // Runs after the views are wired; onActivityResult repeats the same call to refresh after
        // an edit.
        loadDetail();
    }
    
    /**
     * Puts the gray back icon on the left, the title in the middle and an empty label on the
     * right.
     */
    private void setupActionBar() {
        Drawable leftIcon = getResources().getDrawable(
                R.drawable.icon_back_gray);
        ActionBarHelper.setup(this,
                getSupportActionBar(), leftIcon,
                "病历详情", "", null);
    }
    
    /**
     * All five sections share this activity as their listener, and onClick tells them apart by
     * view ID.
     */
    private void bindClickListeners() {
        mainSuitLayout.setOnClickListener(this);
        diagnoseLayout.setOnClickListener(this);
        enjoinLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        recipeLayout.setOnClickListener(this);
    }
    
    /**
     * Renders detailEntity section by section, with a separate null check for each, so a record
     * missing one part still shows the rest. It can be called again on new data, because each
     * image container is cleared before a new grid is added.
     */
    final void refreshViews() {
        // With no record yet, a blank entity with empty parts is created and kept, so every
        // section takes its filled branch with default values: clinicApm 0 falls to the default
        // time label, and isFirstVisit 0 gives the first-visit label.
        if (detailEntity == null) {
            detailEntity = new DiseaseCaseDetailEntity();
            detailEntity.clinic = new DiseaseCaseDetailEntity.CaseClinicEntity();
            detailEntity.feedback = new DiseaseCaseDetailEntity.CaseFeedbackEntity();
            detailEntity.mainSuit = new DiseaseCaseDetailEntity.CaseMainSuitEntity();
            detailEntity.perfect = new DiseaseCaseDetailEntity.CasePerfectEntity();
        }
        if(detailEntity.clinic != null) {
            String time = new String();
            // Maps the visit period code to a label that is appended straight after the date with
            // no separator. For example, clinicApm 2 on date D shows D followed by the afternoon
            // label. Codes outside 1..4 show the same label as 4.
            switch (detailEntity.clinic.clinicApm) {
            case 1:
                time = "上午";
                break;
            case 2:
                time = "下午";
                break;
            case 3:
                time = "晚间";
                break;
            case 4:
                time = "全天";
                break;
            default:
                time="全天";
            }
            this.clinicTimeView.setText(detailEntity.clinic.clinicDate + time);
            this.departmentView.setText(detailEntity.clinic.hospDeptName);
            this.doctorView.setText(detailEntity.clinic.doctorName);
            this.hospitalView.setText(detailEntity.clinic.hospitalName);
        }
        if(detailEntity.mainSuit != null) {
            String mainSuitTitle = detailEntity.mainSuit.diseaseName;
            // Two spaces separate a non-empty disease name from the visit label; with an empty
            // name the title is the visit label alone.
            if(!TextFormatUtils.isEmpty(mainSuitTitle)) {
                mainSuitTitle += "  ";
            }
            // Only 0 counts as a first visit; any other value, not just 1, shows the return-visit
            // label.
            if(detailEntity.mainSuit.isFirstVisit == 0)
                mainSuitTitle += "初诊";
            else
                mainSuitTitle += "复诊";
            mainSuitTitleView.setText(mainSuitTitle);
            // Hidden first and shown again below if symptom text or pictures exist, so the content
            // block appears only when it has something in it.
            mainSuitContentLayout.setVisibility(View.GONE);
            if(!TextFormatUtils.isEmpty(detailEntity.mainSuit.symptom)) {
                mainSuitContentLayout.setVisibility(View.VISIBLE);
                mainSuitContentView.setVisibility(View.VISIBLE);
                mainSuitContentView.setText(detailEntity.mainSuit.symptom);
            }
            else {
                mainSuitContentView.setVisibility(View.GONE);
            }
            // mainSuitPic is one string that ImageUrlUtils turns into a URL list; an empty list
            // hides the image container.
            ArrayList<String> picUrlList = (ArrayList<String>) ImageUrlUtils.toUrlList(detailEntity.mainSuit.mainSuitPic);
            if(picUrlList.size()>0) {
                mainSuitContentLayout.setVisibility(View.VISIBLE);
                mainSuitImageContainer.setVisibility(View.VISIBLE);
                // The old grid is removed before a new one is added, so repeated refreshes do not
                // stack grids.
                mainSuitImageContainer.removeAllViews();
                // The grid takes the width this layout has at call time, plus a 60dip image size
                // and a 3dip horizontal gap, both converted to pixels by getDimension.
                int parentWidth = reportContentLayout.getWidth();
                int imageWidth = (int) getResources().getDimension(R.dimen.common_padding_60dip);
                int imageHorizInterval = (int) getResources().getDimension(R.dimen.common_padding_3dip);
                ImageGridView v = new ImageGridView(this, picUrlList, parentWidth,
                        imageWidth, imageHorizInterval);
                mainSuitImageContainer.addView(v);
            }
            else {
                mainSuitImageContainer.removeAllViews();
                mainSuitImageContainer.setVisibility(View.GONE);
            }
        }
        else {
            mainSuitTitleView.setText("");
            mainSuitContentLayout.setVisibility(View.GONE);
        }
        // Diagnosis, advice, report and prescription all come from perfect. The report and
        // prescription pictures follow the same clear-then-add steps as the complaint pictures.
        if(detailEntity.perfect != null) {
            diagnoseTitleView.setText(detailEntity.perfect.diagnose);
            enjoinContentView.setText(detailEntity.perfect.enjoin);
            reportContentView.setText(detailEntity.perfect.reportDesc);
            ArrayList<String> picUrlList = (ArrayList<String>) ImageUrlUtils.toUrlList(detailEntity.perfect.reportPic);
            if(picUrlList.size()>0) {
                reportImageContainer.setVisibility(View.VISIBLE);
                reportImageContainer.removeAllViews();
                int parentWidth = reportContentLayout.getWidth();
                int imageWidth = (int) getResources().getDimension(R.dimen.common_padding_60dip);
                int imageHorizInterval = (int) getResources().getDimension(R.dimen.common_padding_3dip);
                ImageGridView v = new ImageGridView(this, picUrlList, parentWidth,
                        imageWidth, imageHorizInterval);
                reportImageContainer.addView(v);
            }
            else {
                reportImageContainer.removeAllViews();
                reportImageContainer.setVisibility(View.GONE);
            }
            recipeContentView.setText(detailEntity.perfect.recipeDesc);
            // Reuses picUrlList for the prescription pictures once the report grid has been added.
            picUrlList = (ArrayList<String>) ImageUrlUtils.toUrlList(detailEntity.perfect.recipePic);
            if(picUrlList.size()>0) {
                recipeImageContainer.setVisibility(View.VISIBLE);
                recipeImageContainer.removeAllViews();
                // This width comes from the prescription block rather than the report block.
                int parentWidth = recipeContentLayout.getWidth();
                int imageWidth = (int) getResources().getDimension(R.dimen.common_padding_60dip);
                int imageHorizInterval = (int) getResources().getDimension(R.dimen.common_padding_3dip);
                ImageGridView v = new ImageGridView(this, picUrlList, parentWidth,
                        imageWidth, imageHorizInterval);
                recipeImageContainer.addView(v);
            }
            else {
                recipeImageContainer.removeAllViews();
                recipeImageContainer.setVisibility(View.GONE);
            }
        }
        else {
            // With no perfect part, every text is blanked and all three image containers are
            // hidden.
            diagnoseTitleView.setText("");
            enjoinContentView.setText("");
            enjoinImageContainer.setVisibility(View.GONE);
            reportContentView.setText("");
            reportImageContainer.setVisibility(View.GONE);
            recipeContentView.setText("");
            recipeImageContainer.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onClick(View v) {
        // Each section opens its editor only when dossierId is set; without it, taps do nothing.
        // The home button ID closes the screen.
        switch (v.getId()) {
        case R.id.disease_case_detail_mainsuit_layout:
            if(dossierId != null)
                openMainSuitSubmit();
            break;
        case R.id.disease_case_detail_diagnose_layout:
            if(dossierId != null)
                openModifyDiagnose();
            break;
        case R.id.disease_case_detail_enjoin_layout:
            if(dossierId != null)
                openModifyEnjoin();
            break;
        case R.id.disease_case_detail_report_layout:
            if(dossierId != null)
                openModifyReport();
            break;
        case R.id.disease_case_detail_recipe_layout:
            if(dossierId != null)
                openModifyRecipe();
            break;
        case R.id.actionbar_home_btn:
            finish();
            break;
        }
    }
    
    /**
     * If clinic is null, the NullPointerException thrown inside the try is swallowed and patientId
     * stays null. Every open* method guards its reads this way. The result is reported under
     * request code 11.
     */
    private void openMainSuitSubmit() {
        String patientId = null;
        try {
            patientId = detailEntity.clinic.patientId;
        } catch (Exception e) {
        }
        startActivityForResult(DiseaseSituationSubmitActivity.newDossierIntent(this, dossierId, patientId), 11);
    }
    
    /**
     * The diagnosis and the ids are read in two separate try blocks, so a missing perfect part
     * still lets the clinic ids through, and a missing clinic still lets the diagnosis through.
     * Request code 12.
     */
    private void openModifyDiagnose() {
        String diagnose = null;
        try {
            diagnose = detailEntity.perfect.diagnose;
        } catch (Exception e) {
        }
        String doctorId = null;
        String patientId = null;
        try {
            doctorId = detailEntity.clinic.doctorId;
            patientId = detailEntity.clinic.patientId;
        } catch (Exception e) {
        }
        startActivityForResult(DiseaseCaseModifyDiagnoseActivity.createIntent(this, dossierId, patientId, diagnose, doctorId), 12);
    }
    
    /**
     * Passes the current advice and the patient id, either of which may be null; request code 13.
     */
    private void openModifyEnjoin() {
        String enjoin = null;
        try {
            enjoin = detailEntity.perfect.enjoin;
        } catch (Exception e) {
        }
        String patientId = null;
        try {
            patientId = detailEntity.clinic.patientId;
        } catch (Exception e) {
        }
        startActivityForResult(DiseaseCaseModifyEnjoinActivity.createIntent(this, dossierId, patientId, enjoin), 13);
    }
    
    /**
     * Passes the report text and its raw picture string so the editor can start from the current
     * values; request code 14.
     */
    private void openModifyReport() {
        String reportDesc = null;
        String reportPic = null;
        try {
            reportDesc = detailEntity.perfect.reportDesc;
            reportPic = detailEntity.perfect.reportPic;
        } catch (Exception e) {
        }
        String patientId = null;
        try {
            patientId = detailEntity.clinic.patientId;
        } catch (Exception e) {
        }
        startActivityForResult(DiseaseCaseModifyReportActivity.newIntent(this, dossierId, patientId, reportDesc, reportPic), 14);
    }
    
    /**
     * Same pattern as the report editor, using the prescription fields; request code 15.
     */
    private void openModifyRecipe() {
        String recipeDesc = null;
        String recipePic = null;
        try {
            recipeDesc = detailEntity.perfect.recipeDesc;
            recipePic = detailEntity.perfect.recipePic;
        } catch (Exception e) {
        }
        String patientId = null;
        try {
            patientId = detailEntity.clinic.patientId;
        } catch (Exception e) {
        }
        startActivityForResult(DiseaseCaseModifyRecipeActivity.newIntent(this, dossierId, patientId, recipeDesc, recipePic), 15);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns RESULT_OK reloads the whole record, whatever its request code
        // from 11 to 15; a cancelled child leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            loadDetail();
        }
    }
    
    private void loadDetail() {
        // Passes this activity twice, as context and as a second argument, along with dossierId,
        // which may be null.
        new DiseaseCaseDetailTask(this, this, this.dossierId).execute();
    }
}
