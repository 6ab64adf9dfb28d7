/*
 * Form fragment for a new consult, with age, sex, a description, photos in a child
 * PhotoSelectFragment and a department choice. Package-visible fields are shared with
 * DefaultContactTask, which fills the patient fields, and DeptClickListener, which sets the
 * department and the selected chip. getParams packs the form into a ConsultDetail, and hasContext
 * tells the activity whether leaving needs confirmation. The photo list survives recreation
 * through the saved state bundle.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.widget.PhotoSelectFragment;
import com.talvetor.guahao.contact.ContactEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import roboguice.inject.InjectView;

/**
 * 提交问诊Fragment
 */
public class SubmitConsultFragment extends RoboSherlockFragment implements
        View.OnClickListener {

    /**
     * Bundle key under which the selected image paths are saved and restored.
     */
    private static final String KEY_PHOTO_SELECT_IMGS = "photo-select-imgs";
    /**
     * Created in onViewCreated; onSaveInstanceState, getParams and hasContext all read it.
     */
    private PhotoSelectFragment mPhotoSelectFragment;
    /**
     * 1 for men and 2 for women; the initial 3, like any other value, shows both sex icons
     * unselected.
     */
    int sex = 3;
    /**
     * Written by DefaultContactTask and null when no contact is marked as self.
     */
    public ContactEntity mContact;
    @Inject
    private Application application;
    @Inject
    ServerStub mStub;
    @InjectView(R.id.submit_patient_info_age)
    EditText ageEt;
    @InjectView(R.id.sex_men)
    private View mMenLayout;
    @InjectView(R.id.sex_img_men)
    private ImageView mMenImg;
    @InjectView(R.id.sex_text_men)
    private TextView mMenText;
    @InjectView(R.id.sex_women)
    private View mWomenLayout;
    @InjectView(R.id.sex_img_women)
    private ImageView mWomenImg;
    @InjectView(R.id.sex_text_women)
    private TextView mWomenText;
    @InjectView(R.id.submit_diease_description)
    private EditText descriptionEt;

    /**
     * These three are filled by DefaultContactTask and stay null until it finds a contact.
     */
    String patientId;
    String phoneMobile;
    String patientName;

    public static final int PREVIEW_IMAGE_ACTIVITY = 0;
    public static final int POPUP_PHOTO_ACTIVITY = 1;
    /**
     * Results for this request code are not forwarded to the photo fragment.
     */
    public static final int REQ_CODE_LOGIN_GET = 3;
    @InjectView(R.id.framePictureContainer)
    private View mPhotoLayout;
    @InjectView(R.id.upload_img_btn)
    private View mUploadImgBtn;

    @InjectView(R.id.consult_dept_layout)
    private View consultDeptLayout;
    @InjectView(R.id.dept_popwindow)
    private View deptPopwindow;

    @InjectView(R.id.flow_layout)
    LinearLayout flowLayout;
    @InjectView(R.id.consult_dept)
    TextView consultDept;
    @InjectView(R.id.consult_dept_btn)
    private ImageView consultDeptBtn;
    @InjectView(R.id.form_context)
    private View formContext;

    /**
     * Toggled by openDeptLayout; false on the first open of the form.
     */
    private boolean deptOpenFlag = false;
    /**
     * Empty until a department chip is clicked; getParams sends it as the clinic name.
     */
    public String currentDepartId = "";
    /**
     * Chip highlighted most recently, read and replaced by DeptClickListener.
     */
    public View lastView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.submit_consult_fragment, null, false);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the paths lets onViewCreated rebuild the photo fragment with the same images.
        outState.putSerializable(KEY_PHOTO_SELECT_IMGS,
                mPhotoSelectFragment.getImgs());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored bundle brings back the saved paths; otherwise the photo fragment starts
        // empty.
        if (savedInstanceState != null) {
            ArrayList<String> imgs = (ArrayList<String>) savedInstanceState
                    .getSerializable(KEY_PHOTO_SELECT_IMGS);
            mPhotoSelectFragment = new PhotoSelectFragment(imgs, false);
        } else {
            mPhotoSelectFragment = new PhotoSelectFragment();
        }

        // replace swaps out any photo fragment already in the container, so views created again do
        // not stack copies.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.framePictureContainer, mPhotoSelectFragment);
        transaction.commit();

        mMenLayout.setOnClickListener(this);
        mWomenLayout.setOnClickListener(this);
        mUploadImgBtn.setOnClickListener(this);
        consultDeptLayout.setOnClickListener(this);

        descriptionEt.requestFocus();

        GuahaoApplication myApplication = (GuahaoApplication) application;

        // 获取默认就诊人
        new DefaultContactTask(this, getActivity()).execute();
        // DefaultContactTask writes into the injected age and sex views, so the tasks start only
        // once the views exist.
        new DepartmentLoadTask(this, getActivity()).execute();
    }

    /**
     * Field names differ from their contents. The comma-joined images go into departmentName, the
     * mobile into content and the description into doctorName. The patient id goes into
     * patientName and the patient name into attachment. A non-numeric age throws
     * NumberFormatException to the caller.
     */
    public ConsultDetail getParams() {
        String images = formatImages(mPhotoSelectFragment.getImgs());
        ConsultDetail consultDetail = new ConsultDetail();

        consultDetail.setAge(Integer.parseInt(ageEt.getText().toString()));
        consultDetail.setSex(sex);
        consultDetail.setDepartmentName(images);
        consultDetail.setContent(phoneMobile);
        consultDetail.setDoctorName(descriptionEt.getText().toString());
        consultDetail.setPatientName(patientId);
        consultDetail.setAttachment(patientName);
        consultDetail.setClinicName(currentDepartId);                    //所提交科室
        return consultDetail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results that are not from the login request reach the photo fragment.
        if (resultCode == Activity.RESULT_OK && requestCode != REQ_CODE_LOGIN_GET) {
            mPhotoSelectFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Joins paths with commas and no trailing comma; ["a.jpg","b.jpg"] gives "a.jpg,b.jpg", and a
     * null or empty list gives "".
     */
    private String formatImages(List<String> imgsList) {
        if (imgsList == null) {
            return "";
        }
        StringBuffer imgsString = new StringBuffer();
        for (int i = 0; i < imgsList.size(); i++) {
            imgsString.append(imgsList.get(i));
            if (i != imgsList.size() - 1) {
                imgsString.append(",");
            }
        }
        return imgsString.toString();
    }

    /**
     * Runs on DefaultContactTask's background thread; it returns the first contact with isSelf
     * set, or null when none matches or the list is empty.
     */
    final ContactEntity getDefaultContact()throws OperationFailedException,JSONException {
        ContactEntity result = null;
        List<ContactEntity> contactList = mStub.listPatients();
        for (ContactEntity entity : contactList) {
            if (entity.isSelf()) {
                result = entity;
                break;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_img_btn:
                if (mPhotoSelectFragment != null) {
                    mPhotoSelectFragment.startLoadImg();
                }
                break;
            case R.id.sex_men:
                // Choosing a sex here overrides any value DefaultContactTask filled in.
                sex = 1;
                changeSexImgBg(sex);
                break;
            case R.id.sex_women:
                sex = 2;
                changeSexImgBg(sex);
                break;
            case R.id.consult_dept_layout:
                openDeptLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the department panel, both from the header click and from DeptClickListener after a
     * chip is chosen.
     */
    final void openDeptLayout() {
        deptOpenFlag = !deptOpenFlag;
        if (deptOpenFlag) {
            consultDeptBtn.setImageResource(R.drawable.btn_blue_open);
            deptPopwindow.setVisibility(View.VISIBLE);
        } else {
            consultDeptBtn.setImageResource(R.drawable.btn_blue_close);
            deptPopwindow.setVisibility(View.GONE);
        }
        deptPopwindow.measure(deptPopwindow.getWidth(),
                deptPopwindow.getHeight());

    }

    /**
     * 隐藏图片布局
     */
    public void hidePhotoFragment() {
        mUploadImgBtn.setVisibility(View.VISIBLE);
        mPhotoLayout.setVisibility(View.GONE);
    }

    /**
     * 显示图片布局
     */
    public void showPhotoFragment() {
        mUploadImgBtn.setVisibility(View.GONE);
        mPhotoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Styles one icon as selected for 1 or 2; any other value styles both unselected.
     */
    final void changeSexImgBg(int sex) {
        if (sex == 1) {
            mMenImg.setImageResource(R.drawable.submit_patient_info_man_select);
            mMenText.setTextColor(getActivity().getResources().getColor(R.color.sex_text_color_men));
            mWomenImg.setImageResource(R.drawable.submit_patient_info_woman_unselect);
            mWomenText.setTextColor(getActivity().getResources().getColor(R.color.sex_text_color_nomal));
        } else if (sex == 2) {
            mMenImg.setImageResource(R.drawable.submit_patient_info_man_unselect);
            mMenText.setTextColor(getActivity().getResources().getColor(R.color.sex_text_color_nomal));
            mWomenImg.setImageResource(R.drawable.submit_patient_info_woman_select);
            mWomenText.setTextColor(getActivity().getResources().getColor(R.color.sex_text_color_women));
        } else {
            mMenImg.setImageResource(R.drawable.submit_patient_info_man_unselect);
            mMenText.setTextColor(getActivity().getResources().getColor(R.color.sex_text_color_nomal));
            mWomenImg.setImageResource(R.drawable.submit_patient_info_woman_unselect);
            mWomenText.setTextColor(getActivity().getResources().getColor(R.color.sex_text_color_nomal));
        }
    }

    /**
     * Untrimmed text counts, so a description of only spaces or a single image makes this true.
     */
    public boolean hasContext() {
        String context = descriptionEt.getText().toString();
        String images = formatImages(mPhotoSelectFragment.getImgs());
        if ((context != null && context.length() > 0) || (images != null && images.length() > 0)) {
            return true;
        } else {
            return false;
        }
    }
}
