/*
 * Screen for filling in and sending a patient check-in request to a doctor: patient, month of
 * visit, disease or description, and optional images. onCreate builds the action bar and views,
 * restores saved state, shows or hides a one-time info panel, and starts DefaultContactTask to
 * preselect the self patient. Clicks open a contact picker, a month-only date picker or the
 * disease chooser, whose result comes back through onActivityResult. Submitting checks the fields
 * in buildApplyRequest and hands the request and image paths to ApplySubmitTask. calendar,
 * selectedContact and diseaseId are shared with those helpers and read when the request is built.
 */
package com.talvetor.guahao.doctor.apply.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.widget.PhotoSelectFragment;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.contact.ContactPicker;
import com.talvetor.guahao.contact.OnContactSelectedListener;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.lanberio.finddoctor.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**提交申请单*/
@ContentView(R.layout.doctor_submit_apply)
public class PatientCheckInActivity extends BaseActivity implements View.OnClickListener, OnContactSelectedListener {
	
	/**
	 * Filled from the extra written by createIntent; the doctor ids sent to the chooser and the
	 * server come from it.
	 */
	@InjectExtra("doctor_information")
	DoctorHomePageEntity doctorInfo;
	
	@InjectView(R.id.text_date_layout)
	private View dateLayout;
	@InjectView(R.id.text_date)
	private TextView dateText;
	@InjectView(R.id.text_disease_layout)
	private View diseaseLayout;
	@InjectView(R.id.text_disease)
	private TextView diseaseText;
	@InjectView(R.id.text_paitent_layout)
	private View patientLayout;
	@InjectView(R.id.text_paitent)
	TextView patientText;
	/**
	 * Set by DefaultContactTask and by the contact picker; it must be non-null before a request
	 * can be built.
	 */
	protected ContactEntity selectedContact;
	
	@InjectView(R.id.disease_description_ev)
	private EditText diseaseDescriptionEt;
	
	@InjectView(R.id.upload_img_btn)
	private View uploadImgBtn;
	
	@InjectView(R.id.framePictureContainer)
	private View pictureContainer;
	
	@InjectView(R.id.submit_apply_info)
	private View submitLayout;
	
	@Inject
    ServerStub mStub;
	
	@InjectView(R.id.submit_apply_info_cancle)
	private View cancelButton;
	
	private PhotoSelectFragment photoFragment;
	private ContactPicker contactChooser;
	
	/**
	 * Must equal the case value 1 checked in onActivityResult, or chosen diseases are ignored.
	 */
	private final int requestCode = 1;
	
	/**
	 * Shared with DateSetListener, which writes picked values into this same instance.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Empty until the disease chooser returns one, so a description-only request sends an empty
	 * id.
	 */
	private String diseaseId = "";
	
	public static Intent createIntent(Context context, DoctorHomePageEntity doctorInfo) {
        Intent intent = new Intent(context, PatientCheckInActivity.class);
        // The key must match the @InjectExtra name on doctorInfo.
        intent.putExtra("doctor_information", doctorInfo);
        return intent;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initActionBar();
		initContent(savedInstanceState);
		// Must run after views are injected, since it reads the stored flag and changes the panel.
		updateSubmitVisibility();
		// Runs last, so the views it fills already exist.
		new DefaultContactTask(this, this).execute();
	}
	
	private void updateSubmitVisibility() {
		boolean flag = isSubmitHidden();
		// Once the user has dismissed the panel, the stored flag keeps it hidden on every later
		// visit.
		if(!flag) {
			submitLayout.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(this);
		} else {
			submitLayout.setVisibility(View.GONE);
		}
	}

	protected void initActionBar() {
		ActionBarHelper.setup(this, getSupportActionBar(), 
				getResources().getDrawable(R.drawable.icon_back_gray), 
				"患者报到", "提交", null);
	}

	protected void initContent(Bundle savedInstanceState) {
		// The keys read here must match those written in onSaveInstanceState.
		if (savedInstanceState != null) {
			// Restore data.
			ArrayList<String> images = (ArrayList<String>) savedInstanceState
					.getSerializable("photo-select-imgs");
			photoFragment = new PhotoSelectFragment(images, false);
			calendar = (Calendar) savedInstanceState.getSerializable("Calendar");
			diseaseText.setText(savedInstanceState.getString("Disease"));
			// Redraws the restored month, since only a pick or a restore calls updateDateText in
			// this class.
			updateDateText();
		} else {
			photoFragment = new PhotoSelectFragment();
		}
		
		// replace rather than add, so the recreated activity does not stack a second photo
		// fragment.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.framePictureContainer, photoFragment).commit();
		
		diseaseLayout.setOnClickListener(this);
		patientLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		uploadImgBtn.setOnClickListener(this);
		
	}
	
	
	
	@SuppressLint("SimpleDateFormat")
	final void updateDateText() {
		// Only year and month are shown, matching the month-only picker.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
		dateText.setText(sdf.format(calendar.getTime()));
	}

	@SuppressLint("NewApi")
	private void showDatePicker() {
		Calendar c = calendar;
		DatePickerDialog dialog = new DatePickerDialog(this,
				new DateSetListener(this, c), c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), 1);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
		if (dialog != null) {
			// hide the day column, only year and month can be picked
			int SDK_INT = Build.VERSION.SDK_INT;
			// The day column sits at a different child depth depending on the SDK level; on levels
			// 11 to 14 neither branch runs, so the day column stays visible.
			if (SDK_INT < 11) {
				((ViewGroup) dialog.getDatePicker().getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			} else if (SDK_INT > 14) {
				((ViewGroup) ((ViewGroup) dialog.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}
		}
	}

	private void submitApply() {
		try {

            DoctorFavriteReq request = buildApplyRequest();

            // The image list is read from the photo fragment at submit time.
            new ApplySubmitTask(this, this, photoFragment.getImgs(), request).execute();
        } catch (OperationFailedException e) {
            // Validation messages from buildApplyRequest are shown as toasts, and no task starts.
            ToastUtils.show(this, e.getMessage());
        }
	}
	
	private DoctorFavriteReq buildApplyRequest() throws OperationFailedException {
		
		if (selectedContact == null) {
            throw new OperationFailedException("请选择就诊人");
        }
		
		// In the code shown, the date text is filled only by updateDateText, so an untouched date
		// blocks submission.
		if (dateText.getText().toString().trim().equals("")) {
            throw new OperationFailedException("请选择就诊时间");
        }
		
		// Either a chosen disease or a written description is enough; only both empty is refused.
		if (diseaseText.getText().toString().trim().equals("") && diseaseDescriptionEt.getText().toString().trim().equals("")) {
            throw new OperationFailedException("请选择确诊疾病或者填写病情描述");
        }
		
		DoctorFavriteReq doctorFavriteReq = new DoctorFavriteReq();
		doctorFavriteReq.setClinicDate(getApplyDate());
		doctorFavriteReq.setDoctorUserId(doctorInfo.getDoctorUserId());
		doctorFavriteReq.setPatientId(selectedContact.getId());
		doctorFavriteReq.setApplyDesc(diseaseDescriptionEt.getText().toString());
		doctorFavriteReq.setDisease(diseaseText.getText().toString());
		doctorFavriteReq.setDiseaseId(diseaseId);
		return doctorFavriteReq;
	}
	
	private String getApplyDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		// Always sends the first day of the chosen month: the pattern gives year and month, and
		// "-01" is appended.
		return sdf.format(calendar.getTime()) + "-01";
	}
	

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.actionbar_next_step:
			submitApply();
			break;

		case R.id.actionbar_home_btn:
			finish();
			break;
			
		case R.id.upload_img_btn:
			if (photoFragment != null) {
				photoFragment.startLoadImg();
			}

			break;
			
		case R.id.text_paitent_layout:
			contactChooser = new ContactPicker(PatientCheckInActivity.this,
                    mStub, true, this);
			contactChooser.showContactList();
			break;
			
		case R.id.text_date_layout:
			showDatePicker();
			break;
			
		case R.id.text_disease_layout:
			// The current disease text and the doctor id are passed along so the chooser can start
			// from them.
			startActivityForResult(DiseaseChooseActivity.createIntent(this, diseaseText.getText().toString(), doctorInfo.getDoctorId()), requestCode);
			break;
			
		case R.id.submit_apply_info_cancle:
			submitLayout.setVisibility(View.GONE);
			// Hides the panel now and stores the flag so it stays hidden next time.
			markSubmitHidden();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results leave the disease text and id unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					final String disease = data.getStringExtra("disease");
					diseaseText.setText(disease);
					// Name and id are updated together so the request sends a matching pair.
					diseaseId = data.getStringExtra("diseaseId");
					break;
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the picked images, disease text and month across recreation; initContent reads
		// them back under the same keys.
		outState.putSerializable("photo-select-imgs",
				photoFragment.getImgs());
		outState.putString("Disease", diseaseText.getText().toString());
		outState.putSerializable("Calendar", calendar);
		super.onSaveInstanceState(outState);
	}
	
	
	public void showUploadButton() {
		uploadImgBtn.setVisibility(View.VISIBLE);
		pictureContainer.setVisibility(View.GONE);
	}

	/** 隐藏上传按钮 */
	public void hideUploadButton() {
		uploadImgBtn.setVisibility(View.GONE);
		pictureContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onContactSeleted(ContactEntity photo, boolean addNew,
			String uploadImgUrl) {
		// A null pick clears selectedContact but leaves the old name on screen, so submission then
		// stops at the patient check.
		selectedContact = photo;
        if (photo != null) {
        	patientText.setText(photo.getName());
        }
	}
	
	public void markSubmitHidden() {
		// Written with commit, so the flag is on disk before the call returns.
		getSharedPreferences("SUBMIT_APPLY_FLAT_NAME", MODE_PRIVATE).edit()
				.putBoolean("PatientCheckInActivity", true).commit();
	}

	public boolean isSubmitHidden() {
		return getSharedPreferences("SUBMIT_APPLY_FLAT_NAME", MODE_PRIVATE)
				.getBoolean("PatientCheckInActivity", false);
	}
	

}
