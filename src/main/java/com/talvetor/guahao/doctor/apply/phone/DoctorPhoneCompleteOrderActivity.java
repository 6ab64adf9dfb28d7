package com.talvetor.guahao.doctor.apply.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.utils.IdCardUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.widget.PhotoSelectFragment;
import com.talvetor.guahao.consult.before.expert.phone.PhoneConsultOrderDetailActivity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 完善电话咨询订单：填写病情描述、上传图片
 */
@ContentView(R.layout.doctor_phone_complete_order_activity)
public class DoctorPhoneCompleteOrderActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_PATIENT_NAME = "com.talvetor.guahao.doctor.apply.phone.DoctorPhoneCompleteOrderActivity.EXTRA_PATIENT_NAME";
    private static final String EXTRA_PATIENT_SEX = "com.talvetor.guahao.doctor.apply.phone.DoctorPhoneCompleteOrderActivity.EXTRA_PATIENT_SEX";
    private static final String EXTRA_PATIENT_AGE = "com.talvetor.guahao.doctor.apply.phone.DoctorPhoneCompleteOrderActivity.EXTRA_PATIENT_AGE";
    private static final String EXTRA_CONSULT_ID = "com.talvetor.guahao.doctor.apply.phone.DoctorPhoneCompleteOrderActivity.EXTRA_CONSULT_ID";
    private static final String EXTRA_DISEASE = "com.talvetor.guahao.doctor.apply.phone.DoctorPhoneCompleteOrderActivity.EXTRA_DISEASE";
    private static final String EXTRA_FROM = "com.talvetor.guahao.doctor.apply.phone.DoctorPhoneCompleteOrderActivity.EXTRA_FROM";
    /**
     * Bundle key for the selected image list, so picked photos survive recreation.
     */
    private static final String KEY_PHOTO_SELECT_IMGS = "photo-select-imgs";

    /** 从订单详情 / 订单列表进入（完成后返回结果），其他来源完成后打开订单详情 */
    private static final int FROM_ORDER = 2;

    @InjectExtra(value = EXTRA_PATIENT_NAME, optional = true)
    private String patientName;
    @InjectExtra(value = EXTRA_PATIENT_SEX, optional = true)
    private String patientSex;
    @InjectExtra(value = EXTRA_PATIENT_AGE, optional = true)
    private int patientAge;
    /**
     * Required extra, unlike the others, which are optional.
     */
    @InjectExtra(EXTRA_CONSULT_ID)
    private long consultId;
    @InjectExtra(value = EXTRA_DISEASE, optional = true)
    private String diseaseName;
    @InjectExtra(value = EXTRA_FROM, optional = true)
    private int from;

    @InjectView(R.id.phone_complete_patient)
    private TextView patientView;
    @InjectView(R.id.phone_complete_disease)
    private EditText diseaseInput;
    @InjectView(R.id.submit_diease_description)
    private EditText descriptionInput;
    @InjectView(R.id.phone_complete_submit)
    private View submitButton;

    private PhotoSelectFragment photoSelectFragment;

    public static Intent createIntent(Context context, String patientName, String patientSex, int patientAge,
                                      long consultId, String diseaseName, int from) {
        Intent intent = new Intent(context, DoctorPhoneCompleteOrderActivity.class);
        intent.putExtra(EXTRA_PATIENT_NAME, patientName);
        intent.putExtra(EXTRA_PATIENT_SEX, patientSex);
        intent.putExtra(EXTRA_PATIENT_AGE, patientAge);
        intent.putExtra(EXTRA_CONSULT_ID, consultId);
        intent.putExtra(EXTRA_DISEASE, diseaseName);
        intent.putExtra(EXTRA_FROM, from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.setup(this, getSupportActionBar(), "完善病情");

        patientView.setText(patientName + "  " + patientSex + "  " + getString(R.string.common_age_num_guahao, patientAge));
        if (!TextFormatUtils.isEmpty(diseaseName)) {
            diseaseInput.setText(diseaseName);
        }
        // After recreation the fragment is rebuilt from the saved image list. On first launch it
        // starts empty.
        if (savedInstanceState != null) {
            ArrayList<String> imgs = (ArrayList<String>) savedInstanceState.getSerializable(KEY_PHOTO_SELECT_IMGS);
            photoSelectFragment = new PhotoSelectFragment(imgs, false);
        } else {
            photoSelectFragment = new PhotoSelectFragment();
        }
        // replace swaps out any fragment the framework restored into the container, so only this
        // instance stays.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.framePictureContainer, photoSelectFragment).commit();
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before super so the list is in outState when the framework stores it.
        outState.putSerializable(KEY_PHOTO_SELECT_IMGS, photoSelectFragment.getImgs());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the photo fragment, whatever its request code.
        photoSelectFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.phone_complete_submit) {
            String description = descriptionInput.getText().toString().trim();
            // Needs at least 10 characters after trimming and at least one Chinese character.
            // "headache for three days" has 23 characters but no Chinese, so it is rejected.
            if (description.length() < 10 || !IdCardUtils.containsChinese(description)) {
                ToastUtils.show(this, R.string.submit_consult_description_little);
                return;
            }
            String disease = diseaseInput.getText().toString().trim();
            // isDiagnose is 1 when a disease name was entered, otherwise 0.
            int isDiagnose = TextFormatUtils.isEmpty(disease) ? 0 : 1;
            new PhoneConsultUploadTask(this, consultId, isDiagnose, disease, description,
                    photoSelectFragment.getImgs(), new CompleteOrderListener(this)).execute();
        }
    }

    /**
     * 提交完成：从订单进入时返回，否则打开订单详情
     */
    void finishWithDetail(Long result) {
        if (from != FROM_ORDER) {
            startActivity(PhoneConsultOrderDetailActivity.createIntent(this, result.longValue()));
        }
        finish();
    }
}
