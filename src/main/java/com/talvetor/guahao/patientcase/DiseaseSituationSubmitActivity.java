package com.talvetor.guahao.patientcase;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.MediaPathUtils;
import com.talvetor.guahao.common.utils.StringListUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ImageGridView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.message.TextFormatUtils;
import com.talvetor.guahao.personal.me.MyOrdersActivity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 病情主诉：为一张订单（预约/加号/转诊）或一份病历填写初诊/复诊、疾病、症状描述和图片。
 * 先上传本地图片（ImageUploadHandler 逐张处理），再提交主诉。
 */
@ContentView(R.layout.gh_activity_disease_situation_submit)
public class DiseaseSituationSubmitActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_ORDER_NO = "com.talvetor.guahao.patientcase.situation.orderNo";
    private static final String EXTRA_DOSSIER_ID = "com.talvetor.guahao.patientcase.situation.dossierId";
    private static final String EXTRA_PATIENT_ID = "com.talvetor.guahao.patientcase.situation.patientId";
    private static final String EXTRA_ORDER_TYPE = "com.talvetor.guahao.patientcase.situation.orderType";
    private static final String EXTRA_FROM_TYPE = "com.talvetor.guahao.patientcase.situation.fromType";
    private static final int REQUEST_PICK_IMAGE = 1;

    @Inject
    ServerStub mStub;

    String orderNo;
    String dossierId;
    String patientId;
    /** 订单类型：1 预约，2 加号，3 转诊 */
    int orderType;
    /** 1：提交后进入我的订单 */
    int fromType;

    DiseaseSituationSubmitEntity situation;
    PatientHealthCardsBerifEntity patientCard;

    int visitType;
    /**
     * Starts empty rather than null. bindSituation replaces it with the saved disease id.
     */
    String diseaseId = "";
    String diseaseName;
    String diseaseDesc;
    /**
     * Mixes URLs from the saved situation with local paths picked here. Local paths are uploaded
     * before the final submit.
     */
    List<String> imageUrls = new ArrayList<String>();
    /**
     * Rebuilt for each submit, so text from an earlier attempt is not reused.
     */
    StringBuilder extraText = new StringBuilder();
    Handler handler;
    ProgressDialog progressDialog;
    /**
     * Blocks a second submit while the upload chain started in submit() is still running.
     */
    boolean submitting;

    @InjectView(R.id.situation_patient)
    private TextView patientText;
    @InjectView(R.id.situation_first_visit)
    private RadioButton firstVisitButton;
    @InjectView(R.id.situation_revisit)
    private RadioButton revisitButton;
    @InjectView(R.id.situation_disease)
    private EditText diseaseEdit;
    @InjectView(R.id.situation_symptom)
    private EditText symptomEdit;
    @InjectView(R.id.situation_pics)
    private FrameLayout picContainer;
    @InjectView(R.id.situation_add_pic)
    private View addPicButton;

    public static Intent newOrderIntent(Context context, String orderNo, String patientId, int orderType,
            int fromType) {
        Intent intent = new Intent(context, DiseaseSituationSubmitActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_FROM_TYPE, fromType);
        return intent;
    }

    public static Intent newDossierIntent(Context context, String dossierId, String patientId) {
        Intent intent = new Intent(context, DiseaseSituationSubmitActivity.class);
        intent.putExtra(EXTRA_DOSSIER_ID, dossierId);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only one of orderNo and dossierId is set, depending on which factory method built the
        // intent. The other is null.
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        dossierId = getIntent().getStringExtra(EXTRA_DOSSIER_ID);
        patientId = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        orderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, 1);
        fromType = getIntent().getIntExtra(EXTRA_FROM_TYPE, 0);

        ActionBarHelper.setup(this, getSupportActionBar(), getResources().getDrawable(R.drawable.icon_back_gray),
                "病情主诉", "提交", getResources().getColor(R.color.common_blue_guahao));
        addPicButton.setOnClickListener(this);

        // Loads the existing situation for this dossier or order. bindPatientCard and
        // bindSituation are then expected to fill the views.
        new DiseaseSituationSaveTask(this, this, dossierId, orderNo).execute();
    }

    final void bindPatientCard() {
        if (patientCard == null) {
            patientText.setText("");
            return;
        }
        String sex = Gender.fromValue(patientCard.getSex()).getLabel();
        patientText.setText(patientCard.getPatientName() + "  " + sex + "  " + patientCard.getAge() + "岁");
    }

    /**
     * With no saved situation, the form defaults to a first visit and an empty picture grid.
     */
    final void bindSituation() {
        if (situation == null) {
            firstVisitButton.setChecked(true);
            showPictures();
            return;
        }
        // 0 means a first visit. Any other value checks the revisit button, matching visitType in
        // submit().
        if (situation.getIsFirstVisit() == 0) {
            firstVisitButton.setChecked(true);
        } else {
            revisitButton.setChecked(true);
        }
        diseaseId = situation.getDiseaseId();
        diseaseEdit.setText(situation.getDisease());
        symptomEdit.setText(situation.getSymptom());
        imageUrls.clear();
        if (!TextFormatUtils.isEmpty(situation.getPicUrls())) {
            imageUrls.addAll(StringListUtils.split(situation.getPicUrls()));
        }
        showPictures();
    }

    private void showPictures() {
        picContainer.removeAllViews();
        // Before layout the container width is 0, so the screen width is used instead.
        int width = picContainer.getWidth() > 0 ? picContainer.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        int size = (int) getResources().getDimension(R.dimen.common_padding_60dip);
        int padding = (int) getResources().getDimension(R.dimen.common_padding_3dip);
        // The grid receives a copy, so later additions to imageUrls do not change a grid already
        // shown.
        picContainer.addView(new ImageGridView(this, new ArrayList<String>(imageUrls), width, size, padding));
    }

    /**
     * 从预约流程进入时，提交后进入我的订单
     */
    final void openOrders() {
        startActivity(MyOrdersActivity.createIntent(this, 0));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.actionbar_next_step:
            submit();
            break;
        case R.id.situation_add_pic:
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
            break;
        default:
            break;
        }
    }

    private void submit() {
        if (submitting) {
            return;
        }
        diseaseName = diseaseEdit.getText().toString().trim();
        diseaseDesc = symptomEdit.getText().toString().trim();
        // Either the disease or the symptom text must be filled. Whitespace only counts as empty.
        if (diseaseName.length() == 0 && diseaseDesc.length() == 0) {
            ToastUtils.show(this, "请填写疾病或症状");
            return;
        }
        // 0 means a first visit and 1 a revisit.
        visitType = firstVisitButton.isChecked() ? 0 : 1;
        submitting = true;
        extraText = new StringBuilder();
        progressDialog = ProgressDialog.show(this, null, "正在提交...");
        handler = new ImageUploadHandler(this);
        // Message 0 starts the per-image upload in ImageUploadHandler. Inputs are captured in
        // fields first because the handler reads them later.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = MediaPathUtils.getPathFromUri(this, data.getData());
            // Picks that cannot be resolved to a path are dropped without a message.
            if (path != null) {
                imageUrls.add(path);
                showPictures();
            }
        }
    }
}
