/*
 * Runs the form for applying to a doctor's video consultation, built from the VideoScheduleEntity
 * passed in the launching intent. onCreate fills the fee line and button label from the first
 * schedule entry, restores any saved form state, and starts ContactLoadTask and a city lookup.
 * Submitting validates the agreement, contact and description, then starts ConsultRequestTask with
 * an ApplyStatusCallback. submitApply and handleApplyResult carry the flow on: a paid result opens
 * the cashier under request code 21, and a free one goes straight to the success screen. Every
 * instance shares the static submitting flag, which is cleared on create, destroy and success.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.order.AppointmentPayChannelActivity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.IdCardUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.DiseaseAutoCompleteTextView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.common.widget.PhotoSelectFragment;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.contact.ContactPicker;
import com.talvetor.guahao.contact.OnContactSelectedListener;
import com.talvetor.guahao.doctor.home.ConsultRequestTask;
import com.talvetor.guahao.hospital.home.CityLocationListener;
import com.talvetor.guahao.hospital.home.CityLocator;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.doctor_favorite_apply_video)
public class DoctorApplyVideoActivity extends BaseActivity implements View.OnClickListener,
        OnContactSelectedListener, CityLocationListener {
    private static final String EXTRA_SCHEDULE = "DoctorApplyVideoActivity.VideoScheduleEntity";

    @InjectView(R.id.doctor_name)
    private TextView doctorName;

    @InjectView(R.id.doctor_fee)
    private TextView doctorFee;

    @InjectView(R.id.textName)
    TextView contactName;
    @InjectView(R.id.itemNameLayout)
    private View itemNameLayout;

    @InjectView(R.id.editDiseaseName)
    private DiseaseAutoCompleteTextView diseaseName;
    @InjectView(R.id.submit_diease_description)
    private EditText diseaseDescription;

    @InjectView(R.id.upload_img_btn)
    private View uploadImgButton;
    @InjectView(R.id.framePictureContainer)
    private View pictureContainer;
    @InjectView(R.id.agreement_checkbox)
    private CheckBox agreementCheckbox;
    @InjectView(R.id.agreement_url)
    private View agreementUrl;

    @InjectView(R.id.video_submite_btn)
    private Button submitButton;


    /**
     * Injected from the intent extra. Every fee, doctor and schedule lookup in this class reads
     * its first schedule entry.
     */
    @InjectExtra(EXTRA_SCHEDULE)
    VideoScheduleEntity scheduleEntity;
    @Inject
    ServerStub mStub;
    private PhotoSelectFragment photoSelectFragment;
    /**
     * Static, so it is shared by all instances and outlives this activity. submitApply sets it
     * when a submit task starts, and onCreate, onDestroy and goToSuccess reset it.
     */
    public static boolean submitting = false;

    ContactEntity contact;

    private ContactPicker contactSelector;
    private boolean ready = true;
    /**
     * Consult id returned by the server. It stays -1 until handleApplyResult sets it, and it
     * survives recreation through the saved-state bundle.
     */
    private long consultId = -1;

    String diseaseInformation;
    String diseaseTitle;
    /**
     * Fee handed to TextFormatUtils.centsToYuan as text, so it is in cents. initViews reads it
     * from the first schedule, and it stays 0 when there is none.
     */
    private int price = 0;
    String areaName;

    /**
     * Starts as the first schedule's getIsDisabled() == 1 for display. handleApplyResult later
     * overwrites it with the server's paid flag and passes it on to the success screen.
     */
    private boolean hasCharge = false;

    /**
     * Builds the launch intent. The schedule is required, because initViews reads its doctor name
     * outside the try block without a null check.
     */
    public static Intent createIntent(Context context, VideoScheduleEntity scheduleEntity) {
        return new Intent(context, DoctorApplyVideoActivity.class).putExtra(EXTRA_SCHEDULE, scheduleEntity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        submitting = false;
        setupActionBar();
        initViews(savedInstanceState);
        new ContactLoadTask(this, this).execute();
        loadHospitalInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        submitting = false;
    }


    protected void setupActionBar() {
        Drawable homeicon = getResources().getDrawable(R.drawable.icon_back_gray);
        ActionBarHelper.setup(this, getSupportActionBar(), homeicon, "视频咨询", "", null);
    }

    /**
     * On recreation, rebuilds the photo picker with the saved image list and restores the disease
     * text, consult id and contact from the keys that onSaveInstanceState writes. Otherwise it
     * starts an empty picker. It then sets the fee line and the button label from the first
     * schedule.
     */
    protected void initViews(Bundle savedState) {
        if (savedState != null) {
            ArrayList imgs = (ArrayList) savedState
                    .getSerializable("photo-select-imgs");
            photoSelectFragment = new PhotoSelectFragment(imgs, false);
            diseaseInformation = savedState.getString("disease_information");
            diseaseTitle = savedState.getString("disease_title");
            consultId = savedState.getLong("consult_id", -1);
            diseaseName.setText(diseaseInformation);
            contact = (ContactEntity) savedState.getSerializable("contact_information");
        } else {
            photoSelectFragment = new PhotoSelectFragment();
        }
        // replace swaps out whatever fragment already sits in the container, including one the
        // fragment manager restored, so only the picker built above is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.framePictureContainer, photoSelectFragment).commit();

        //绑定对象
        diseaseName.setDiseaseListener(mStub);

        doctorName.setText(scheduleEntity.getDoctorName());
        // If the schedule list is null or empty, the catch swallows the exception and count, price
        // and hasCharge stay 0, 0 and false, which selects the free branch below.
        int count = 0;
        try {
            count = scheduleEntity.getSchedules().get(0).getIsFull();
            price = scheduleEntity.getSchedules().get(0).getRemainCount();
            hasCharge = scheduleEntity.getSchedules().get(0).getIsDisabled() == 1;
        }catch (Exception e){
            // no schedule available: keep the free defaults
        }

        // The paid text appears only when the slot is charged and count is positive. For example,
        // hasCharge true, count 30 and price 5000 give centsToYuan("5000") + "元/最长30分钟" and the
        // payment-step label. With count 0 the free text shows even if the slot is charged.
        if(hasCharge && count>0) {
            doctorFee.setText(TextFormatUtils.centsToYuan(price + "")
                    + "元/最长" + count + "分钟");
            submitButton.setText("下一步：选择支付方式");
        }else {
            doctorFee.setText("免费义诊");
            submitButton.setText("提交");
        }

        itemNameLayout.setOnClickListener(this);
        uploadImgButton.setOnClickListener(this);
        agreementUrl.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }


    /**
     * Routes clicks by view id; ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemNameLayout:
                selectContact();
                break;
            case R.id.upload_img_btn:
                if (photoSelectFragment != null) {
                    photoSelectFragment.startLoadImg();
                }
                break;
            case R.id.agreement_url:
                openAgreement();
                break;
            case R.id.video_submite_btn:
                submitConsult();
                break;
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }

    /**
     * Opens the agreement page in the in-app web screen. Ticking the checkbox is still checked
     * separately in validateInput.
     */
    private void openAgreement() {
        startActivity(WebShareAcvtiity.createIntent(this,
                "http://embed.clinic.example/agreement/zixun", false, 0));
    }


    /**
     * Returns the first patient from mStub.listPatients() whose isSelf is true, or null if there
     * is none. Server and JSON errors propagate to the caller, and a null list would throw in the
     * loop.
     */
    final ContactEntity findDefaultContact() throws OperationFailedException, JSONException {
        List<ContactEntity> entities = mStub.listPatients();
        for (ContactEntity e : entities) {
            if (e.isSelf()) {
                return e;
            }
        }
        return null;
    }

    /**
     * When input is invalid, nothing happens beyond the toast from validateInput. Otherwise it
     * sends the doctor id as text and the first schedule's id to ConsultRequestTask. Any
     * exception, such as an empty schedule list, shows an error dialog instead.
     */
    private void submitConsult() {
        if (validateInput()) {
            try {
                VideoScheduleEntity.ScheduleEntity scheduleEntity = this.scheduleEntity.getSchedules().get(0);
                long dateLong = scheduleEntity.getStartTimestamp();
                new ConsultRequestTask(this, String.valueOf(this.scheduleEntity.getDoctorId()), scheduleEntity.getScheduleId(), new ApplyStatusCallback(this)).execute();
            } catch (Exception e) {
                showError("排班出错，重新购买！");
            }
        }
    }

    /**
     * Sets the static flag before starting any work. A non-null request goes to
     * ApplyResultLoadTask. A null one falls back to ApplySubmitTask with the picker's current
     * images, and initViews guarantees the picker exists.
     */
    void submitApply(DoctorVideoApplyReq req) {
        submitting = true;
        if (req != null) {
            new ApplyResultLoadTask(this, this, req).execute();
        } else {
            new ApplySubmitTask(this, this, photoSelectFragment.getImgs()).execute();
        }
    }

    /**
     * A new picker is created on every tap and kept in contactSelector so that onActivityResult
     * can forward results to it.
     */
    private void selectContact() {
        contactSelector = new ContactPicker(this, mStub, true, this);
        contactSelector.showContactList();
    }

    /**
     * A null entity, as on cancel or error, keeps the previous contact and label; canceled and
     * errMsg are not read.
     */
    @Override
    public void onContactSeleted(ContactEntity entity, boolean canceled, String errMsg) {
        if (entity != null) {
            this.contact = entity;
            contactName.setText(entity.getName());
        }
    }

    /**
     * Shows only the upload button. showPictureContainer does the reverse, so after either call
     * exactly one of the two views is visible.
     */
    public void showUploadButton() {
        uploadImgButton.setVisibility(View.VISIBLE);
        pictureContainer.setVisibility(View.GONE);
    }

    public void showPictureContainer() {
        uploadImgButton.setVisibility(View.GONE);
        pictureContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the trimmed text of both disease fields, the image list, the contact and the consult
     * id under the keys that initViews reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("disease_title", diseaseName.getEditableText().toString().trim());
        outState.putString("disease_information", diseaseDescription.getEditableText().toString().trim());
        outState.putSerializable("photo-select-imgs", photoSelectFragment.getImgs());
        outState.putSerializable("contact_information", contact);
        outState.putLong("consult_id", consultId);
        super.onSaveInstanceState(outState);
    }


    /**
     * Checks the agreement, then the contact, then the description, showing one toast and
     * returning at the first failure. The trimmed description must be at least 10 characters and
     * contain Chinese according to IdCardUtils.containsChinese; a 6-character description, for
     * example, fails with the short-description message. On success it also stores
     * diseaseInformation and diseaseTitle, and the title may be empty.
     */
    private boolean validateInput() {
        if (!agreementCheckbox.isChecked()) {
            ToastUtils.show(this, "请先同意协议");
            return false;
        } else if (contact == null) {
            ToastUtils.show(this, "请选择就诊人");
            return false;
        }

        diseaseInformation = diseaseDescription.getEditableText().toString().trim();
        if (diseaseInformation.length() <= 0) {
            ToastUtils.show(this, "请填写疾病描述");
            return false;
        } else if (diseaseInformation.length() < 10 || !IdCardUtils.containsChinese(diseaseInformation)) {
            ToastUtils.show(this, R.string.submit_consult_description_little);
            return false;
        }

        diseaseTitle = diseaseName.getEditableText().toString().trim();

        return true;
    }

    /**
     * The 否 button uses ApplyExitDialogListener and the 是 button uses ApplySubmitDialogListener,
     * which holds req, so the request travels with the dialog to whichever button is pressed.
     */
    protected void showConfirmDialog(String message, final DoctorVideoApplyReq req) {
        DialogHelper.show(this, null, message,
                "否", new ApplyExitDialogListener(this),
                "是", new ApplySubmitDialogListener(this, req));
    }

    /**
     * Records the server's consult id, then uses paid == 1 to choose the next step. When paid, it
     * opens the cashier for orderNo and fee under request code 21, which onActivityResult watches;
     * otherwise it goes straight to success.
     */
    final void handleApplyResult(long consultId, String orderNo, int paid, int fee) {
        this.consultId = consultId;
        hasCharge = (paid == 1);
        if (hasCharge) {
            startActivityForResult(AppointmentPayChannelActivity.newCashierIntent(this, orderNo,
                    fee, scheduleEntity.getDoctorName(), scheduleEntity.getDepartmentName(), consultId+""), 21);
        } else {
            goToSuccess();
        }
    }

    /**
     * Passes consultId and the final hasCharge to the success screen, clears the static flag, and
     * finishes so that back navigation does not return to this form.
     */
    private void goToSuccess() {
        startActivity(VideoApplySuccessActivity.newIntent(this, consultId, hasCharge));
        submitting = false;
        finish();
    }

    /**
     * Every result is first forwarded to the contact picker if one exists. Only request 21
     * returning with RESULT_OK leads to the success screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contactSelector != null) {
            contactSelector.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 21 && resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                goToSuccess();
            } else {
                showError("支付失败，请重新购买！");
                submitting = false;
            }
        }
    }


    /**
     * Single-button dialog whose confirm action is handled by ApplyFinishDialogListener.
     */
    void showError(String message) {
        DialogHelper.show(this, null, message, "确定", new ApplyFinishDialogListener(this));
    }

    /**
     * Starts a city lookup with this activity as the listener. areaName stays null until
     * onCityLocated runs.
     */
    private void loadHospitalInfo() {
        CityLocator locator = new CityLocator();
        locator.startLocation(this, this, mStub, false);
    }

    @Override
    public void onCityLocated(CityEntity city) {
        areaName = city.getAreaName();
    }
}
