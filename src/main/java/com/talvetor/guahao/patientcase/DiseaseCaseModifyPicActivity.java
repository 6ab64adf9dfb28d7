package com.talvetor.guahao.patientcase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.utils.MediaPathUtils;
import com.talvetor.guahao.common.utils.StringListUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ImageGridView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.message.TextFormatUtils;

import java.util.ArrayList;

import roboguice.inject.InjectView;

/**
 * 修改病历中带图片的一项（检查报告、处方）：说明和图片（已有图片保留，可再添加）。
 * 子类给出这一项的名称（标题，也是未填时的提示）和提交的字段。
 */
abstract class DiseaseCaseModifyPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys carry the base class name, so all subclasses share them through newIntent.
     */
    private static final String EXTRA_DOSSIER_ID = "DiseaseCaseModifyPicActivity.dossierId";
    private static final String EXTRA_PATIENT_ID = "DiseaseCaseModifyPicActivity.patientId";
    private static final String EXTRA_DESC = "DiseaseCaseModifyPicActivity.desc";
    private static final String EXTRA_PICS = "DiseaseCaseModifyPicActivity.pics";
    private static final int REQUEST_PICK_IMAGE = 1;

    String dossierId;
    String patientId;
    /**
     * Holds both the existing pictures passed in and local paths added here. Both kinds go to
     * upload().
     */
    private final ArrayList<String> images = new ArrayList<String>();

    @InjectView(R.id.disease_case_modify_desc)
    private EditText descEdit;
    @InjectView(R.id.disease_case_modify_pics)
    private FrameLayout picContainer;
    @InjectView(R.id.disease_case_modify_add_pic)
    private View addPicButton;

    static Intent newIntent(Context ctx, Class<? extends DiseaseCaseModifyPicActivity> cls, String dossierId,
            String patientId, String desc, String pics) {
        Intent i = new Intent(ctx, cls);
        i.putExtra(EXTRA_DOSSIER_ID, dossierId);
        i.putExtra(EXTRA_PATIENT_ID, patientId);
        i.putExtra(EXTRA_DESC, desc);
        i.putExtra(EXTRA_PICS, pics);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dossierId = getIntent().getStringExtra(EXTRA_DOSSIER_ID);
        patientId = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        String desc = getIntent().getStringExtra(EXTRA_DESC);
        String pics = getIntent().getStringExtra(EXTRA_PICS);

        ActionBarHelper.setup(this, getSupportActionBar(), getResources().getDrawable(R.drawable.icon_back_gray),
                getItemName(), "保存", getResources().getColor(R.color.common_blue_guahao));
        // The item name doubles as the empty hint and as the toast shown on an empty submit.
        descEdit.setHint("请填写" + getItemName());
        if (!TextFormatUtils.isEmpty(desc)) {
            descEdit.setText(desc);
            // Places the cursor after the existing text.
            descEdit.setSelection(desc.length());
        }
        if (!TextFormatUtils.isEmpty(pics)) {
            images.addAll(StringListUtils.split(pics));
        }
        addPicButton.setOnClickListener(this);
        showPictures();
    }

    /**
     * Rebuilds the whole grid on every change instead of appending one image.
     */
    private void showPictures() {
        picContainer.removeAllViews();
        // Before layout, for example in onCreate, the container width is 0, so the screen width is
        // used instead.
        int width = picContainer.getWidth() > 0 ? picContainer.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        int size = (int) getResources().getDimension(R.dimen.common_padding_60dip);
        int padding = (int) getResources().getDimension(R.dimen.common_padding_3dip);
        // The grid receives a copy, so later additions to images do not change a grid already
        // shown.
        picContainer.addView(new ImageGridView(this, new ArrayList<String>(images), width, size, padding));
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
        case R.id.disease_case_modify_add_pic:
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
            break;
        default:
            break;
        }
    }

    private void submit() {
        String desc = descEdit.getText().toString().trim();
        // Submitting needs either a description or at least one picture. Whitespace only counts as
        // empty.
        if (TextFormatUtils.isEmpty(desc) && images.isEmpty()) {
            ToastUtils.show(this, "请填写" + getItemName());
            return;
        }
        upload(desc, images);
    }

    /** 这一项的名称，如“处方信息” */
    abstract String getItemName();

    /** 提交说明和图片 */
    abstract void upload(String desc, ArrayList<String> images);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = MediaPathUtils.getPathFromUri(this, data.getData());
            // Picks that cannot be resolved to a path are dropped without a message.
            if (path != null) {
                images.add(path);
                showPictures();
            }
        }
    }
}
