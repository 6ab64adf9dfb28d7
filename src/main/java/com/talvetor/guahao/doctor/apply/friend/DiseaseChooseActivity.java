/*
 * Hosts DiseaseChooseFragment so the user can pick a confirmed disease, and returns the choice to
 * the caller. The optional disease and doctorId extras are injected and handed to the fragment,
 * and the activity registers itself as the fragment's DiseaseSelectListener. A chosen disease
 * becomes an OK result; the back key, the action bar button and a null choice just finish.
 */
package com.talvetor.guahao.doctor.apply.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.intelligent.DiseaseEntity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.InjectExtra;

/**
 * 疾病筛选界面
 */
public class DiseaseChooseActivity extends BaseActivity implements
        View.OnClickListener, DiseaseSelectListener {

    @InjectExtra(value = "disease", optional = true)
    private String disease;
    @InjectExtra(value = "doctorId", optional = true)
    private String doctorId;

    private DiseaseChooseFragment fragment;

    public static Intent createIntent(Context context, String disease,
            String doctorId) {
        Intent it = new Intent(context, DiseaseChooseActivity.class);
        // Null or empty values are left out of the intent, so the optional injected fields stay
        // null in that case.
        if (disease != null && disease.length() > 0) {
            it.putExtra("disease", disease);
        }
        if (doctorId != null && doctorId.length() > 0) {
            it.putExtra("doctorId", doctorId);
        }
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_choose_layout);
        setupActionBar();
        addFragment();
    }

    private void setupActionBar() {
        ActionBarHelper.setup(this, getSupportActionBar(), null,
                "请选择确诊疾病", "取消", null);
    }

    /**
     * 添加fragment
     */
    private void addFragment() {
        fragment = DiseaseChooseFragment.newInstance(disease, doctorId, this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.disease_choose_layout, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_next_step:
            finish();
            break;
        default:
            break;
        }
    }
    
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key is consumed here and closes the screen without setting a result, so the
		// caller gets the default cancelled result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

    @Override
    public void onDiseaseChosen(DiseaseEntity entity) {
        // A null entity finishes without a result. Otherwise the disease name and id go back under
        // "disease" and "diseaseId" with RESULT_OK.
        if (entity != null) {
            String diseaseName = entity.name;
            String diseaseId = entity.id;
            Intent it = new Intent();
            it.putExtra("disease", diseaseName);
            it.putExtra("diseaseId", diseaseId);
            setResult(Activity.RESULT_OK, it);
        }
        finish();
    }


}
