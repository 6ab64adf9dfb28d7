/*
 * Lets the user pick a diagnosis for a case record from a DiseaseChooseFragment and uploads the
 * chosen disease name. The fragment receives the current name, the doctor id and this activity as
 * its DiseaseSelectListener. When the fragment reports a choice, onDiseaseChosen sends the name
 * through DiseaseCaseUploadTask with a DiagnoseModifyCallback. Both action-bar buttons only close
 * the screen, so a choice made in the fragment is the only path to an upload.
 */
package com.talvetor.guahao.patientcase;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.doctor.apply.friend.DiseaseChooseFragment;
import com.talvetor.guahao.doctor.apply.friend.DiseaseSelectListener;
import com.talvetor.guahao.intelligent.DiseaseEntity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.disease_case_modify_diagnose_activity_guahao)
public class DiseaseCaseModifyDiagnoseActivity extends BaseActivity implements View.OnClickListener, DiseaseSelectListener {
    private DiseaseChooseFragment chooseFragment;
    
    /**
     * Marked as required, unlike the other extras; createIntent always writes this key.
     */
    @InjectExtra(value = "DiseaseCaseModifyDiagnoseActivity.dossierId", optional = false)
    private String dossierId;
    @InjectExtra(value = "DiseaseCaseModifyDiagnoseActivity.patientId", optional = true)
    private String patientId;
    @InjectExtra(value = "DiseaseCaseModifyDiagnoseActivity.diseaseName", optional = true)
    private String diseaseName = null;
    @InjectExtra(value = "DiseaseCaseModifyDiagnoseActivity.doctorId", optional = true)
    private String doctorId = null;
    
    // /////////////////////////////////////
    // intent编码
    // /////////////////////////////////////
    public static Intent createIntent(Context ctx, String dossierId, String patientId, String diseaseName, String doctorId) {
        // patientId and diseaseName are added only when non-null, and doctorId only when
        // non-empty; an absent extra leaves its field null.
        Intent i = new Intent(ctx, DiseaseCaseModifyDiagnoseActivity.class);
        i.putExtra("DiseaseCaseModifyDiagnoseActivity.dossierId", dossierId);
        if(patientId != null)
            i.putExtra("DiseaseCaseModifyDiagnoseActivity.patientId", patientId);
        if(diseaseName != null)
            i.putExtra("DiseaseCaseModifyDiagnoseActivity.diseaseName", diseaseName);
        if(!TextFormatUtils.isEmpty(doctorId))
            i.putExtra("DiseaseCaseModifyDiagnoseActivity.doctorId", doctorId);
        return i;
    }

    // /////////////////////////////////////
    // override 框架方法
    // /////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setupActionBar();
            initFragment();
        
    }
    
    private void setupActionBar() {
        // No back icon is set, and the right-hand button, labelled cancel, also just finishes the
        // screen.
        Drawable leftIcon = null;
        ActionBarHelper.setup(this,
                getSupportActionBar(), leftIcon,
                "医生诊断", "取消", null);
        // The next-step text view is found inside the custom view that ActionBarHelper.setup
        // installs, so this lookup must come after the setup call.
        TextView nextStepBtn = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_next_step);
        nextStepBtn.setTextColor(getResources().getColor(R.color.common_blue_guahao));
    }
    
    private void initFragment() {
        // replace() puts a new fragment into the container each time onCreate runs.
        chooseFragment = DiseaseChooseFragment.newInstance(diseaseName, doctorId, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.disease_case_modify_diagnose_layout, chooseFragment).commit();
    }
    
    // /////////////////////////////////////
    // view 事件
    // /////////////////////////////////////
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.actionbar_next_step:
            finish();
            break;
            
        }
    }
    
    // /////////////////////////////////////
    // 私有方法
    // /////////////////////////////////////
    private void submitDiagnose(String diagnose) {
        // Only the diagnosis slot is filled; the five content slots after it stay null.
        new DiseaseCaseUploadTask(this, this.dossierId, this.patientId, diagnose, null, null, null, null, null, new DiagnoseModifyCallback(this)).execute();
    }
    
    @Override
    public void onDiseaseChosen(DiseaseEntity data) {
        // A null choice, or one with an empty name, is ignored and nothing is uploaded.
        if(data != null && !TextFormatUtils.isEmpty(data.name))
            submitDiagnose(data.name);
    }
    
}
