/*
 * Form for a new expert consult: description text, photos, a patient, a disease and a link to the
 * patient's health cards. When the view is created it hosts a photo picker child fragment,
 * restoring its images after recreation. It then either sends the user to complete personal info
 * or starts DefaultContactLoadTask. Picking a patient fills age, sex, id and name and starts a
 * health-card check. Activity results are routed by request code to the disease, contact,
 * health-card or photo handling. The hosting activity reads the form through getParams and
 * hasContext.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.talvetor.guahao.account.auth.CompletePersonActivity;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.widget.ImageChangeListener;
import com.talvetor.guahao.common.widget.PhotoSelectFragment;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultDetail;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.contact.ContactPicker;
import com.talvetor.guahao.contact.OnContactSelectedListener;
import com.talvetor.guahao.doctor.apply.friend.DiseaseChooseActivity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.talvetor.guahao.personal.familycase.MyHealthDossierActivity;
import com.lanberio.finddoctor.activity.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import roboguice.inject.InjectView;

public class SubmitExpertConsultFragment extends RoboSherlockFragment implements View.OnClickListener,
        ImageChangeListener, OnContactSelectedListener {

    @InjectView(R.id.submit_diease_description)
    private EditText descriptionEt;
    @InjectView(R.id.upload_img_btn)
    private View mUploadImgBtn;
    @InjectView(R.id.expert_consult_submit_disease)
    private TextView diseaseTv;
    @InjectView(R.id.expert_consult_submit_disease_layout)
    private View diseaseLayout;

    @InjectView(R.id.framePictureContainer)
    private View mPhotoLayout;
    private PhotoSelectFragment mPhotoSelectFragment;
    @Inject
    private Application application;
    @Inject
    ServerStub mStub;
    @InjectView(R.id.expert_consult_submit_patient_layout)
    private View patientLayout;
    @InjectView(R.id.expert_consult_submit_patient)
    TextView patientTv;
    @InjectView(R.id.expert_consult_submit_healthcard_layout)
    View healthcardLayout;
    /**
     * Null until a patient is chosen, and getParams refuses to build a detail while it is null.
     */
    public ContactEntity mContact;
    String patientId;
    String patientName;
    String phoneMobile;
    private ContactPicker dialog;

    public static final int PREVIEW_IMAGE_ACTIVITY = 0;
    public static final int POPUP_PHOTO_ACTIVITY = 1;

    public static final int REQ_CODE_LOGIN_GET = 3;

    private static final String KEY_PHOTO_SELECT_IMGS = "photo-select-imgs";

    public View lastView;

    /**
     * Filled from the chosen contact. Age falls back to 0 when reading it throws, and sex starts
     * at 3 before any contact is chosen.
     */
    int age;
    int sex = 3;
    private String mDisease;
    private static final int ACTIVITY_DISEASE = 13;//选择疾病
    private static final int ACTIVITY_HEALTHCARDS = 14;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.submit_expert_consult_fragment, null, false);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the picked image paths so onViewCreated can rebuild the picker with them after
        // recreation; the picker must already exist, as onViewCreated creates it.
        outState.putSerializable(KEY_PHOTO_SELECT_IMGS, mPhotoSelectFragment.getImgs());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            ArrayList<String> tempSelectedImgs = (ArrayList<String>) savedInstanceState.getSerializable(KEY_PHOTO_SELECT_IMGS);
            mPhotoSelectFragment = new PhotoSelectFragment(tempSelectedImgs, false);
        } else {
            mPhotoSelectFragment = new PhotoSelectFragment();
        }
        mPhotoSelectFragment.addImageChangeListener(this);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // replace rather than add keeps a single picker in the container when the view is created
        // again.
        ft.replace(R.id.framePictureContainer, mPhotoSelectFragment);
        ft.commit();
        mUploadImgBtn.setOnClickListener(this);
        patientLayout.setOnClickListener(this);
        healthcardLayout.setOnClickListener(this);
        diseaseLayout.setOnClickListener(this);
        descriptionEt.requestFocus();
        // Until personal info is complete, the user is sent to complete it and no default patient
        // is loaded.
        if (!((GuahaoApplication) application).isPersonInfoComplete()) {
            CompletePersonActivity.start(getActivity(), true, true);
        } else {
            new DefaultContactLoadTask(this, getActivity()).execute();
        }
    }

    public ConsultDetail getParams() {
        if (mContact == null) {
            ToastUtils.show(getActivity(), R.string.appointment_info_choose_patient);
            return null;
        }
        // Images are sent as one comma-joined string in the departmentName field and the
        // description in doctorName; the patient id and name go into patientName and attachment.
        String images = formatImages(mPhotoSelectFragment.getImgs());
        ConsultDetail detail = new ConsultDetail();
        detail.setAge(age);
        detail.setSex(sex);
        detail.setDepartmentName(images);
        detail.setDoctorName(descriptionEt.getText().toString());
        detail.setPatientName(patientId);
        detail.setAttachment(patientName);
        detail.setDisease(mDisease);
        return detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTIVITY_DISEASE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only an OK result carrying data replaces the disease; otherwise the previous
                    // choice stays, and gotoDiseaseChoose passes it back in.
                    mDisease = data.getStringExtra("disease");
                    diseaseTv.setText(mDisease);
                    diseaseTv.setTextColor(getResources().getColor(R.color.common_text_color_1_guahao));
                }
                break;
            // Request code 100 belongs to the contact picker, and its result is forwarded only on
            // RESULT_OK and only once a picker has been opened.
            case 100:
                if (resultCode == Activity.RESULT_OK && dialog != null) {
                    dialog.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case ACTIVITY_HEALTHCARDS:
                if (resultCode == Activity.RESULT_OK) {
                    // An OK return from the health-card screen hides the entry row.
                    healthcardLayout.setVisibility(View.GONE);
                }
                break;
            // Any other request code goes to the photo fragment, whatever the result code.
            default:
                mPhotoSelectFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private String formatImages(List<String> images) {
        //  1.jpg,2.jpg
        if (images == null) return "";
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < images.size(); i++) {
            result.append(images.get(i));
            // The separator is skipped after the last item, so one image yields no comma and an
            // empty list yields the same empty string as null.
            if (i != images.size() - 1) result.append(",");
        }
        return result.toString();
    }

    final ContactEntity getDefaultContact() throws OperationFailedException, JSONException {
        // Returns the first patient marked isSelf, or null when none is; server and JSON failures
        // propagate to the caller.
        List<ContactEntity> contacts = mStub.listPatients();
        for (ContactEntity contact : contacts) {
            if (contact.isSelf()) {
                return contact;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_img_btn:
                if (mPhotoSelectFragment != null) {
                    mPhotoSelectFragment.startLoadImg();
                }
                break;
            case R.id.expert_consult_submit_patient_layout:
                getSelectPatient();
                break;
            case R.id.expert_consult_submit_healthcard_layout:
                gotoHealthCardsActivity();
                break;
            case R.id.expert_consult_submit_disease_layout:
                gotoDiseaseChoose();
                break;
            default:
                break;
        }
    }
    private void getSelectPatient() {
        // A fresh picker is kept in the dialog field so onActivityResult can forward request code
        // 100 to it.
        dialog = new ContactPicker(getActivity(), mStub, true, this);
        dialog.showContactList();
    }
    private void gotoHealthCardsActivity() {
        // Without a chosen patient id the health-card screen is not opened.
        if (!TextFormatUtils.isEmpty(patientId)) {
            Intent intent = MyHealthDossierActivity.newIntent(getActivity(), patientId);
            startActivityForResult(intent, ACTIVITY_HEALTHCARDS);
        }

    }

    private void gotoDiseaseChoose() {
        Intent intent = DiseaseChooseActivity.createIntent(getActivity(), mDisease, null);
        startActivityForResult(intent, ACTIVITY_DISEASE);
    }

    @Override
    public void onImageChange(ArrayList<String> list) {
        // The upload button and photo area swap visibility: any image shows the photo area, and
        // none shows the button.
        if (list != null && list.size() > 0) {
            showPhotoFragment();
        } else {
            hidePhotoFragment();
        }
    }

    public void hidePhotoFragment() {
        mUploadImgBtn.setVisibility(View.VISIBLE);
        mPhotoLayout.setVisibility(View.GONE);
    }

    public void showPhotoFragment() {
        mUploadImgBtn.setVisibility(View.GONE);
        mPhotoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onContactSeleted(ContactEntity entity, boolean isAddNewContact, String diseaseTxt) {
        this.mContact = entity;
        try {
            age = entity.getAge();
        } catch (Exception e) {
            age = 0;
            e.printStackTrace();
        }
        // The gender value becomes sex, replacing the default of 3.
        sex = entity.getGender().getValue();
        patientId = entity.getId();
        patientName = entity.getName();
        patientTv.setText(patientName);
        checkPatientHasHealthCards();
    }

    public boolean hasContext() {
        String description = descriptionEt.getText().toString();
        String images = formatImages(mPhotoSelectFragment.getImgs());
        // A whitespace-only description still counts as content, because its length is checked
        // untrimmed.
        if ((description != null && description.length() > 0) ||
                (images != null && images.length() > 0)) {
            return true;
        }
        return false;
    }

    final void checkPatientHasHealthCards() {
        // Runs HealthCardsLoadTask for the current patientId, so patientId must be set first, as
        // onContactSeleted does.
        new HealthCardsLoadTask(this, getActivity(), patientId).execute();

    }

}
