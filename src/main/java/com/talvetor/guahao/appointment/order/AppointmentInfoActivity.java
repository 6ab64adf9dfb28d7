/*
 * Runs the booking form for one doctor shift: it shows the doctor and clinic details, loads the
 * order form through LoadOrderInfoTask, lets the user pick a patient, an escort, a visit type, a
 * time section and a payment type, then validates and submits the order. Picks come back through
 * three callbacks (onActivityResult, onContactSeleted and onSelected), and each one fills the
 * shared OrderSubmitEntity and the form rows. The rows for the chosen visit type are built at
 * runtime in visitTypeConfigLayout. Each row carries an Integer tag for its kind and its
 * RequiredEntry on an inner view, and the lookup helpers rely on both. The package-visible methods
 * (startOrderFlow, initTimeSection, initVisitType, initEscort, showPayTypeMenu, onOrderSubmitted)
 * are entry points that other classes in the package can call.
 */
package com.talvetor.guahao.appointment.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.guahao.account.auth.CompletePersonActivity;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.appointment.order.OrderInfo.RequiredConfig;
import com.talvetor.guahao.appointment.order.OrderInfo.RequiredEntry;
import com.talvetor.guahao.appointment.order.OrderInfo.TimeSection;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.GenderUtils;
import com.talvetor.guahao.common.utils.IdCardUtils;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.utils.IntentBuilder;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ContactSelectedListener;
import com.talvetor.guahao.common.view.ListPickerDialog;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.contact.ContactPicker;
import com.talvetor.guahao.contact.OnContactSelectedListener;
import com.talvetor.guahao.doctor.home.ShiftTable;
import com.talvetor.guahao.patientcase.DiseaseSituationSubmitActivity;
import com.talvetor.guahao.personal.me.MyOrdersActivity;
import com.lanberio.finddoctor.activity.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_appointment_info)
public class AppointmentInfoActivity extends BaseActivity2 implements
        View.OnClickListener, ContactSelectedListener,
        OnContactSelectedListener {

    private static final String KEY_SHIFTTABLE = "KEY_SHIFTTABLE";
    private static final String KEY_DEPERTMENT = "KEY_DEPERTMENT";
    private static final String KEY_DOCTOR = "KEY_DOCTOR";

    /**
     * Request codes that onActivityResult switches on. Each screen started for a result must use a
     * distinct value here.
     */
    private static final int REQUEST_CODE_PICK_PATIENT = 1;
    private static final int REQUEST_CODE_PICK_ESCORT = 4;
    private static final int REQUEST_CODE_BIND_PATIENT = 5;
    private static final int REQUEST_CODE_PAY_TYPE = 65025;

    /**
     * Picker ids passed to each ListPickerDialog. onSelected uses them to tell which list a pick
     * came from.
     */
    private static final int PICKER_TYPE_TIME_SECTION = 0;
    private static final int PICKER_TYPE_VISIT_TYPE = 2;
    private static final int PICKER_TYPE_CARD_TYPE = 3;
    private static final int PICKER_TYPE_PAY_TYPE = 6;

    /**
     * Payment codes that showPayTypeMenu switches on. ONLINE and FIX both count as online in
     * isOnlinePayType.
     */
    private static final int PAY_TYPE_UNDERLINE = 0;
    private static final int PAY_TYPE_ONLINE = 1;
    private static final int PAY_TYPE_FIX = 2;

    @InjectExtra(KEY_SHIFTTABLE)
    ShiftTable shiftTable;

    @InjectExtra(KEY_DEPERTMENT)
    private Department department;

    @InjectExtra(KEY_DOCTOR)
    private DoctorBriefEntity doctor;

    @InjectView(R.id.textHospitalName)
    private TextView hospitalNameTxt;
    @InjectView(R.id.deptNameTxt)
    private TextView deptNameTxt;

    @InjectView(R.id.expertPhotoTv)
    private ImageView expertPhotoImg;
    @InjectView(R.id.expertNameTxt)
    private TextView expertNameTxt;
    @InjectView(R.id.clinicTimeTxt)
    private TextView clinicTimeTxt;
    @InjectView(R.id.clinicTypeTxt)
    private TextView clinicTypeTxt;
    @InjectView(R.id.clinicFeeTxt)
    private TextView clinicFeeTxt;

    @InjectView(R.id.timeSectionSelectBtn)
    private View timeSectionSelectBtn;

    @Inject
    ServerStub mStub;

    @InjectView(R.id.visitTypeSelectBtn)
    private View visitTypeSelectBtn;

    @InjectView(R.id.timeSectionTxt)
    private TextView timeSectionTxt;

    @InjectView(R.id.patientNameTxt)
    private TextView patientNameTxt;

    @InjectView(R.id.imgVisitTypeArrow)
    private ImageView visitTypeArrowImg;

    @InjectView(R.id.visitTypeTxt)
    private TextView visitTypeTxt;

    @InjectView(R.id.visitTypeConfigLayout)
    private LinearLayout visitTypeConfigLayout;

    @InjectView(R.id.EscortSelectionBtn)
    private View escortSelectBtn;
    @InjectView(R.id.EscortNameText)
    private TextView escortNameTxt;

    @InjectView(R.id.itemPayType)
    View payTypeItem;
    @InjectView(R.id.textPayType)
    private TextView payTypeTxt;

    /**
     * A value of -1 makes onClick refuse every button except home. A value of 0 lets onCreate
     * start loading the form.
     */
    int loadState = 0;

    /**
     * showLoadError reads this when loadState is -1. The code -101 leads to
     * CompletePersonActivity, and any other value shows a toast.
     */
    int errorCode = 0;

    /**
     * Stays null until the form has loaded. validateForm rejects submission while it is null, and
     * the pickers and lookups read their lists from it.
     */
    OrderInfo orderInfo = null;

    /**
     * The chosen patient. handlePatientResult sets it only after the ID card check and the
     * eligibility check pass, and loadForm sends its id.
     */
    ContactEntity patient = null;

    ContactEntity contactEntity;

    /**
     * Set only when checkEscortNotSame accepts the pick. buildOrder copies it into the entity only
     * when orderInfo has an escort.
     */
    private ContactEntity escort = null;

    /**
     * The mobile that came with the last patient pick. It is stored through setOrderNo and passed
     * on to VerifyPhoneActivity.
     */
    private String patientMobile = "";

    /**
     * Replaced on each patient or escort pick, because onActivityResult forwards every result to
     * the most recent picker first.
     */
    private ContactPicker contactSelector;

    /**
     * One entity is shared by every pick handler and by buildOrder. Values set by earlier picks
     * stay in it until they are overwritten.
     */
    OrderSubmitEntity submitEntity = new OrderSubmitEntity();

    private String orderNo;

    /**
     * Starts at -1. onPayTypeSelected sets it from the Integer that showPayTypeMenu gives the
     * picker, which is the pay-type code, not a list position.
     */
    private int selectedIndex = -1;

    /**
     * Starts at -1 and is passed to PayStatusCheckTask and ResultCodeTask. applyVisitType
     * overwrites it with the chosen visit type id whenever that id parses as an integer.
     */
    private int payType = -1;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Builds the intent for the APPOINTMENT_INFO action with the shift, the department and the
     * doctor as extras. The department may be null, because getDeptName falls back to the doctor's
     * department name.
     */
    public static Intent newIntent(ShiftTable inShiftTable,
            Department inDepartment, DoctorBriefEntity doctorEntity) {
        Intent intent = new IntentBuilder("APPOINTMENT_INFO").build();
        intent.putExtra(KEY_SHIFTTABLE, inShiftTable);
        intent.putExtra(KEY_DEPERTMENT, inDepartment);
        intent.putExtra(KEY_DOCTOR, doctorEntity);
        return intent;
    }

    /**
     * Fills the static header from the extras, then loads the form only while loadState is still
     * 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();

        showDoctorInfo();

        if (0 == loadState) {
            loadForm();
        }

        Log.e(getClass().getSimpleName(), "onCreate()!");
    }

    /**
     * Sets up a custom action bar with a back icon, a title and a submit button, then colours that
     * submit button green.
     */
    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        ActionBarHelper.setup(this, actionBar, getResources().getDrawable(
                R.drawable.icon_back_gray), "预约信息", "提交", null);

        Button nextButton = (Button) actionBar.getCustomView().findViewById(
                R.id.actionbar_next_step);
        nextButton.setTextColor(getResources()
                .getColor(R.color.he_green_color));
    }

    /**
     * Loads the doctor's photo over a default round head, so the placeholder stays if loading
     * fails. It then fills the hospital, department, doctor, clinic date, weekday, half-day,
     * clinic type and fee.
     */
    private void showDoctorInfo() {
        expertPhotoImg.setImageResource(R.drawable.doctor_head_default_round);
        ImageLoader.getInstance(this).displayImage(
                ImageUrlUtils.getImageUrl(doctor.getDoctorPhoto()),
                expertPhotoImg, ImageOptions.getHeadPicTransform(this));
        hospitalNameTxt.setText(doctor.getHospitalName());
        deptNameTxt.setText(getDeptName());
        expertNameTxt.setText(doctor.getDoctorName());

        clinicTimeTxt.setText(formatDate(shiftTable.getDate()) + " "
                + DateFormatUtils.getWeekDayName(shiftTable.getDate()) + " "
                + shiftTable.getApm());
        clinicTypeTxt.setText(shiftTable.getClinicType());
        // The price is in hundredths. For example, 1500 gives "￥15.0元", and a price of zero or
        // below shows a fixed notice text.
        if (shiftTable.getPrice() <= 0) {
            clinicFeeTxt.setText("以医院实际为准");
        } else {
            clinicFeeTxt.setText("￥" + shiftTable.getPrice() / 100.0 + "元");
        }
    }

    private String getDeptName() {
        if (department != null) {
            return department.getDeptName();
        } else {
            return doctor.getDepartmentName();
        }
    }

    /**
     * Creates a new formatter on each call with the default locale. For example, a date in March
     * 2014 gives "2014-03-05".
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Handles clicks from the layout buttons and the action bar. The action bar submit and the
     * appointment button both go to submitOrder.
     */
    @Override
    public void onClick(View v) {

        // While the form is in the failed state, only the home button works. Every other click
        // shows the load error.
        if (loadState == -1 && v.getId() != R.id.actionbar_home_btn) {
            showLoadError();
            return;
        }

        switch (v.getId()) {
        case R.id.appointmentBtn:
            submitOrder();
            break;
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.actionbar_next_step:
            submitOrder();
            break;
        case R.id.itemPayType:
            fetchOrderPrice();
            break;
        case R.id.EscortSelectionBtn:
            pickEscort();
            break;
        case R.id.patientSelectBtn:
            pickPatient();
            break;
        case R.id.visitTypeSelectBtn:
            pickVisitType();
            break;
        case R.id.timeSectionSelectBtn:
            showTimeSectionPicker();
            break;
        case R.id.cardTypeSelectBtn:

            // The selection row's button carries its RequiredEntry as its tag, set in
            // buildFormFields, so the picker knows which entry's options to show.
            showCardTypePicker((RequiredEntry) v.getTag());
            break;
        default:
            break;
        }

    }

    /**
     * The error code -101 opens CompletePersonActivity instead of showing the generic reload
     * toast.
     */
    private void showLoadError() {

        switch (errorCode) {
        case -101:
            CompletePersonActivity.start(this, true, true);
            break;
        default:
            ToastUtils.show(this, "表单加载失败，请返回重新下单");
            break;
        }
    }

    /**
     * buildOrder validates the form and fills the entity first, so the pay-status check only runs
     * with a complete order.
     */
    private void submitOrder() {
        if (buildOrder()) {
            new PayStatusCheckTask(this, this, doctor.getHospitalId(),
                    submitEntity.getExtraInfos(), payType).execute();
        }
    }

    /**
     * An open shift goes straight to SubmitOrderTask. Any other shift goes to VerifyPhoneActivity
     * with the full order state, including the patient mobile.
     */
    final void startOrderFlow() {
        if (shiftTable.isOpen()) {
            new SubmitOrderTask(this, this).execute();
        } else {
            startActivity(VerifyPhoneActivity.createIntent(this,
                    shiftTable, doctor, orderInfo, submitEntity,
                    patientMobile));
        }
    }

    /**
     * Lists every time-section label. applyTimeSection later finds the id by matching the picked
     * label back against this list.
     */
    private void showTimeSectionPicker() {
        List<TimeSection> timeSecSources = orderInfo.getTimeSections();

        List<String> texts = new ArrayList<String>();
        for (TimeSection source : timeSecSources) {
            texts.add(source.getTimeSectionString());
        }

        ListPickerDialog picker = new ListPickerDialog(this, texts,
                PICKER_TYPE_TIME_SECTION, null, this);
        picker.show();
    }

    /**
     * The boolean tells ContactPicker whether a patient (true) or an escort (false) is being
     * picked. onContactSeleted receives that flag back.
     */
    private void pickPatient() {
        contactSelector = new ContactPicker(this, mStub, true, this);
        contactSelector.showContactList();
    }

    private void pickEscort() {
        contactSelector = new ContactPicker(this, mStub, false, this);
        contactSelector.showContactList();
    }

    /**
     * Lists the visit type names. applyVisitType maps the picked name back to its id with
     * findVisitTypeId.
     */
    private void pickVisitType() {
        List<RequiredConfig> configs = orderInfo.getRequiredConfigs();
        List<String> names = new ArrayList<String>();
        for (RequiredConfig config : configs) {
            names.add(config.getVisiteTypeName());
        }

        ListPickerDialog picker = new ListPickerDialog(this, names,
                PICKER_TYPE_VISIT_TYPE, null, this);
        picker.show();
    }

    /**
     * Lists the option names of one selection entry. The entry goes into the picker so onSelected
     * can pass it to updateFormField.
     */
    private void showCardTypePicker(RequiredEntry entry) {
        List<String> values = new ArrayList<String>();
        List<NameValuePair> valueSources = entry.getNameValues();
        for (NameValuePair source : valueSources) {
            values.add(source.getName());
        }

        ListPickerDialog picker = new ListPickerDialog(this, values,
                PICKER_TYPE_CARD_TYPE, entry, this);
        picker.show();
    }

    /**
     * Treats the home icon as finish and returns true for every item, so no menu item reaches the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;

        default:
            break;
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Every result goes to the current ContactPicker first. The patient, escort and bind codes
     * then return early, so only the pay-type code and unknown codes reach super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (contactSelector != null) {
            contactSelector.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
        // A patient result is handled whenever it has data, whatever the result code.
        case REQUEST_CODE_PICK_PATIENT:
            if (null != data) {
                handlePatientResult(data);
            }
            return;
        case REQUEST_CODE_PICK_ESCORT:
            // An escort result needs both RESULT_OK and data.
            if (resultCode == RESULT_OK && data != null) {
                handleEscortResult(data);
            }
            return;
        case REQUEST_CODE_BIND_PATIENT:
            // After a successful bind, the form is reloaded so orderInfo reflects the current
            // account.
            if (RESULT_OK == resultCode) {
                loadForm();
            }
            return;
        // Coming back from the pay channel: a successful payment continues to the disease form,
        // and any other result lists the orders and closes this screen.
        case REQUEST_CODE_PAY_TYPE:
            if (resultCode == RESULT_OK) {
                goDiseaseSituation();
            } else {
                goMyOrders();
            }
            break;
        default:
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps the contact in an Intent under the same extra keys the activity results use, so one
     * pair of handlers serves both paths. The mobile comes from the contact, not from bindMobile.
     */
    @Override
    public void onContactSeleted(ContactEntity contact, boolean isPatient,
            String bindMobile) {
        if (null != contact) {
            Intent data = new Intent();
            data.putExtra("com.lanberio.finddoctor.activity.extra.CONTACT_ENTITY", contact);
            data.putExtra("com.lanberio.finddoctor.activity.extra.MOBILE", contact.getMobile());

            if (isPatient) {
                handlePatientResult(data);
            } else {
                handleEscortResult(data);
            }
        }
    }

    /**
     * The casts match what this class hands to each ListPickerDialog: a RequiredEntry for card
     * types and an Integer pay-type code for pay types.
     */
    @Override
    public void onSelected(String item, int type, Serializable obj) {
        switch (type) {
        case PICKER_TYPE_TIME_SECTION:
            applyTimeSection(item);
            break;
        case PICKER_TYPE_VISIT_TYPE:
            applyVisitType(item);
            break;
        case PICKER_TYPE_CARD_TYPE:
            updateFormField(item, (RequiredEntry) obj);
            break;
        case PICKER_TYPE_PAY_TYPE:
            onPayTypeSelected(item, (Integer) obj);
        default:
            break;
        }
    }

    /**
     * Stores the time-section id through setDoctorId and its label through setDoctorName, and
     * shows the label.
     */
    private void applyTimeSection(String item) {
        submitEntity.setDoctorId(findTimeSectionId(item));
        submitEntity.setDoctorName(item);
        timeSectionTxt.setText(item);
    }

    /**
     * The ID card must be valid and the patient must meet the sex and age limits of the loaded
     * orderInfo. Only then is the patient stored and the form reloaded with the patient's id.
     */
    private void handlePatientResult(Intent data) {
        if (data != null && data.getExtras() != null) {
            ContactEntity pickContact = ((ContactEntity) data.getExtras()
                    .getSerializable("com.lanberio.finddoctor.activity.extra.CONTACT_ENTITY"));

            if (!validateIdentity(pickContact)) {
                ToastUtils
                        .show(this, "身份证验证失败,请重新选择就诊人");
                return;
            } else {
                String condition = checkPatientEligibility(pickContact,
                        orderInfo);
                if (null != condition) {
                    ToastUtils.show(this, condition);
                    return;
                }
                setPatient(pickContact,
                        data.getExtras()
                                .getString("com.lanberio.finddoctor.activity.extra.MOBILE"));
                loadForm();
            }
        }

    }

    private boolean validateIdentity(ContactEntity pickContact) {
        return (IdCardUtils.isValid(pickContact.getCardNo()));
    }

    /**
     * Stores the patient in the entity and stores the mobile through setOrderNo. The name view is
     * looked up again by id before it is written to.
     */
    private void setPatient(ContactEntity pickContact, String inputMobile) {
        this.patient = pickContact;
        patientMobile = inputMobile;

        submitEntity.setContact(patient);
        submitEntity.setOrderNo(patientMobile);


        patientNameTxt = (TextView) findViewById(R.id.patientNameTxt);
        if (patientNameTxt != null) {
            patientNameTxt.setText(this.patient.getName());
        }
    }

    /**
     * An escort who matches the patient is rejected with a toast, and the earlier escort stays.
     * The call assumes the extras hold a contact.
     */
    private void handleEscortResult(Intent data) {
        ContactEntity pickEscort = ((ContactEntity) data.getExtras()
                .getSerializable("com.lanberio.finddoctor.activity.extra.CONTACT_ENTITY"));

        if (checkEscortNotSame(pickEscort)) {
            escort = pickEscort;
            if (escort != null) {
                escortNameTxt.setText(escort.getName());
            }
        }
    }

    /**
     * Switching to a different visit type also tries to read its id as a pay-type code. Then it
     * stores the id through setVisitDate and the name through setVisitTime, and rebuilds the form
     * rows.
     */
    private void applyVisitType(String item) {
        if (submitEntity != null) {
            // The id is read only when the name differs from the stored visit-type name. Picking
            // the current type again leaves payType unchanged.
            if (item != null && !item.equals(submitEntity.getVisitTime())) {
                try {
                    // For example, an id of "1" sets payType to 1 (online). A name that is not
                    // found gives "", which throws NumberFormatException and keeps the previous
                    // payType.
                    payType = new Integer(findVisitTypeId(item));
                } catch (NumberFormatException e) {
                }
            }
        }
        submitEntity.setVisitDate(findVisitTypeId(item));
        submitEntity.setVisitTime(item);
        visitTypeTxt.setText(item);
        refreshFormForVisitType(findVisitTypeId(item));
    }

    /**
     * Shows the picked option in its selection row. If that option (a NameValues) points to
     * another row through its ref, that row's text is set to the option's refValue.
     */
    private void updateFormField(String item, RequiredEntry entry) {
        if (entry == null) {
            return;
        }
        View view = findFormView(entry.getName());
        if (view != null) {
            TextView txtCaption = getTipTextView(view);
            if (txtCaption != null) {
                txtCaption.setText(item);
            }
        }
        // findNameValue looks up the option by the picked name. If no option matches, the linked
        // row is left as it is.
        NameValues nv = (NameValues) entry.findNameValue(item);
        if (nv != null) {
            View tempView = findFormViewByKey(nv.getRef());
            if (tempView != null) {
                TextView tempTxtCaption = getTipTextView(tempView);
                if (tempTxtCaption != null) {
                    tempTxtCaption.setText(nv.getRefValue());
                }
            }
        }

    }

    /**
     * Finds the id of the first time section whose label equals the name. A null name or an
     * unknown label gives "". Two sections with the same label both map to the first one.
     */
    private String findTimeSectionId(String name) {
        if (name != null) {
            List<TimeSection> sources = orderInfo.getTimeSections();
            for (TimeSection source : sources) {
                if (name.equals(source.getTimeSectionString())) {
                    return source.getTimeId();
                }
            }
        }
        return "";
    }

    /**
     * Finds the id of the first visit type whose name equals the argument. A null or unknown name
     * gives "".
     */
    private String findVisitTypeId(String name) {
        if (name != null) {
            List<RequiredConfig> configs = orderInfo.getRequiredConfigs();
            for (RequiredConfig config : configs) {
                if (name.equals(config.getVisiteTypeName())) {
                    return config.getVisiteTypeId();
                }
            }
        }
        return "";
    }

    /**
     * Returns false without touching the entity if validation fails. Otherwise it writes fixed
     * defaults and the hospital, doctor, department and shift values, and collects the form rows
     * last.
     */
    private boolean buildOrder() {
        if (!validateForm()) {
            return false;
        }
        submitEntity.setRemark("未知");
        submitEntity.setUserComment("0");
        submitEntity.setSourceTag("");
        submitEntity.setEscortRequired(false);

        submitEntity.setContact(patient);
        submitEntity.setHospitalId(doctor.getHospitalId());
        // These values go in as written: the doctor id through setDepartmentName, the orderInfo
        // hospital department id through setHospitalName, and the shift case id through
        // setDepartmentId.
        submitEntity.setDepartmentName(doctor.getDoctorId());
        submitEntity.setHospitalName(orderInfo.getHospDeptId());
        submitEntity.setDepartmentId(shiftTable.getShiftCaseId());

        // The escort is stored through setPatient, and only when the form asks for an escort.
        if (orderInfo.isHasEscort()) {
            submitEntity.setPatient(escort);
        }
        collectFormValues();
        return true;
    }

    /**
     * Checks are made in a fixed order: form loaded, patient chosen, patient eligible, escort
     * present and different, then row values. The first failure shows its own toast and stops the
     * rest.
     */
    private boolean validateForm() {
        if (orderInfo == null) {
            ToastUtils.show(this, "表单加载失败，请返回重新下单");
            return false;
        }
        if (patient == null) {
            ToastUtils.show(this, "请选择就诊人");
            return false;
        }
        String temp = checkPatientEligibility(patient, orderInfo);
        if (null != temp) {
            ToastUtils.show(this, temp);
            return false;
        }
        if (orderInfo.isHasEscort()) {
            if (escort == null) {
                ToastUtils.show(this, "请选择陪诊人");
                return false;
            }
            if (!checkEscortNotSame(escort)) {
                return false;
            }
        }
        if (!validateFormFields()) {
            return false;
        }
        return true;
    }

    /**
     * Checks each row that has both a text view and an entry. A required row must not be blank
     * after trimming, and a non-empty validator must match the whole trimmed value.
     */
    private boolean validateFormFields() {
        int count = visitTypeConfigLayout.getChildCount();
        View childView;
        String value;
        TextView txtCaption;
        RequiredEntry entry;
        for (int i = 0; i < count; i++) {
            childView = visitTypeConfigLayout.getChildAt(i);
            txtCaption = getTipTextView(childView);
            entry = getEntry(childView);
            if (txtCaption == null || entry == null) {
                continue;
            }
            value = txtCaption.getText().toString().trim();
            // For example, a required row containing only spaces trims to "" and fails here. The
            // focus moves to that field.
            if (entry.isRequired() && value.length() == 0) {
                ToastUtils.show(this, entry.getMemo() + "不可以为空。");
                txtCaption.requestFocus();
                return false;
            }
            // matches() needs the entire value to fit the regex, and the regex is also applied to
            // optional rows left blank. For example, the validator "\d{11}" rejects "".
            String regex = entry.getValidator();
            if (regex != null && !"".equals(regex)) {
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(value);
                if (!m.matches()) {
                    ToastUtils.show(this, entry.getMemo()
                            + "格式错误。");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Turns every row with an entry and a non-null value into a name/value pair, in row order.
     * Hidden rows are still children, so a single-option selection row still sends its one value.
     */
    private void collectFormValues() {
        List<NameValuePair> fields = new ArrayList<NameValuePair>();
        int count = visitTypeConfigLayout.getChildCount();
        View childView;
        RequiredEntry entry;
        String value;
        for (int i = 0; i < count; i++) {
            childView = visitTypeConfigLayout.getChildAt(i);
            entry = getEntry(childView);
            value = getFieldValue(childView);
            if (value == null || entry == null) {
                continue;
            }
            NameValues nv = new NameValues();
            nv.setName(entry.getName());
            nv.setValue(value);
            fields.add(nv);
        }
        submitEntity.setExtraInfos(fields);
    }

    /**
     * Shows the time picker and preselects the first section when there is more than one. A single
     * section is preselected only if it has a non-empty id and is hidden otherwise. No sections
     * hides the picker.
     */
    final void initTimeSection() {
        int count = orderInfo.getTimeSections().size();
        if (count > 1) {
            if (timeSectionSelectBtn == null) {
                timeSectionSelectBtn = findViewById(R.id.timeSectionSelectBtn);
            }
            timeSectionSelectBtn.setVisibility(View.VISIBLE);
            String temp = orderInfo.getTimeSections().get(0).getTimeSectionString();
            submitEntity.setDoctorId(findTimeSectionId(temp));
            submitEntity.setDoctorName(temp);
            timeSectionTxt.setText(temp);
        } else if (count == 1) {
            timeSectionSelectBtn.setVisibility(View.VISIBLE);
            String temp = orderInfo.getTimeSections().get(0).getTimeId();

            if (temp == null || temp.equals("")) {
                ViewUtils.setGone(timeSectionSelectBtn, true);
            } else {
                temp = orderInfo.getTimeSections().get(0).getTimeSectionString();
                submitEntity.setDoctorId(findTimeSectionId(temp));
                submitEntity.setDoctorName(temp);
                timeSectionTxt.setText(temp);
            }
        }
        if (count == 0) {
            ViewUtils.setGone(timeSectionSelectBtn, true);
        }
    }

    /**
     * Shows the visit-type row and builds the default form when configs exist. With exactly one
     * config, the row shows a formatted label, its click listener and arrow are removed, and the
     * choice can no longer change.
     */
    final void initVisitType() {
        int count = orderInfo.getRequiredConfigs().size();
        if (count == 0) {
            ViewUtils.setGone(visitTypeSelectBtn, true);
        } else {
            ViewUtils.setGone(visitTypeSelectBtn, false);
            applyVisitTypeConfigs(orderInfo.getRequiredConfigs());
        }

        // A count of 1 guarantees a non-null default here. The formatted text replaces the plain
        // name that applyVisitTypeConfigs set just before.
        if (count == 1) {
            String visitType = pickDefaultConfig(
                    orderInfo.getRequiredConfigs()).getVisiteTypeName();
            visitTypeTxt.setText(getString(
                    R.string.appointment_visit_type_fmt, visitType));
            visitTypeSelectBtn.setOnClickListener(null);
            ViewUtils.setGone(visitTypeArrowImg, true);
        } else {
            ViewUtils.setGone(visitTypeArrowImg, false);
        }
    }

    /**
     * Shows the escort row only when the loaded order asks for an escort.
     */
    final void initEscort() {
        if (orderInfo.isHasEscort()) {
            ViewUtils.setGone(escortSelectBtn, false);
        } else {
            ViewUtils.setGone(escortSelectBtn, true);
        }
    }

    /**
     * Uses the default config for the label, the entity's visit id and name, and a fresh set of
     * form rows. A null default leaves everything as it was.
     */
    private void applyVisitTypeConfigs(List<RequiredConfig> configs) {
        RequiredConfig defaultVisitType = pickDefaultConfig(configs);
        if (defaultVisitType != null) {

            visitTypeTxt.setText(defaultVisitType.getVisiteTypeName());
            submitEntity.setVisitDate(defaultVisitType.getVisiteTypeId());
            submitEntity.setVisitTime(defaultVisitType.getVisiteTypeName());

            // The old rows are cleared first, so rows from a previous config are not mixed with
            // the new ones.
            visitTypeConfigLayout.removeAllViews();
            buildFormFields(defaultVisitType);
        }
    }

    /**
     * Picks the first config flagged as required, or the first config if none is flagged. It
     * returns null for a null or empty list.
     */
    private RequiredConfig pickDefaultConfig(List<RequiredConfig> configs) {
        if (configs != null) {
            for (RequiredConfig config : configs) {
                if (config.isRequired()) {
                    return config;
                }
            }
            if (configs.size() > 0) {
                return configs.get(0);
            }
        }
        return null;
    }

    /**
     * Walks the configs to find the one tied to the given id. A config with entries has its rows
     * rebuilt, and one without entries clears any rows left from the earlier type.
     */
    private void refreshFormForVisitType(String id) {
        List<RequiredConfig> configs = orderInfo.getRequiredConfigs();
        for (RequiredConfig config : configs) {
            if (id == config.getVisiteTypeId()) {
                if (config.getRequiredEntries().size() != 0) {
                    visitTypeConfigLayout.removeAllViews();
                    buildFormFields(config);
                    continue;
                }
                if (visitTypeConfigLayout.getChildCount() > 0) {
                    visitTypeConfigLayout.removeAllViews();
                }
                break;
            }
        }
    }

    /**
     * Adds one row per entry to visitTypeConfigLayout. Types 0 and 3 become text rows tagged 0,
     * type 2 becomes a selection row tagged 1, and any other type throws.
     */
    private void buildFormFields(RequiredConfig config) {
        LinearLayout view = null;
        RequiredEntry entry = null;
        List<RequiredEntry> requiredList = config.getRequiredEntries();
        for (int idx = 0; idx < requiredList.size(); idx++) {
            entry = requiredList.get(idx);

            int itemType = entry.getType();
            // Type 3 is a text row that gets a different input type. The entry sits on the value
            // field's tag, which getEntry reads for tag-0 rows.
            if (itemType == 0 || itemType == 3) {
                view = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.gh_form_text, null);
                final TextView formText = (TextView) view
                        .findViewById(R.id.form_text_value);
                TextView txtMemo = (TextView) view.findViewById(R.id.text_mome);
                view.setTag(0);
                txtMemo.setText(entry.getMemo());
                formText.setTag(entry);
                if (entry.isRequired()) {
                    formText.setHint("(必填)");
                }
                if (entry.getType() == 3) {
                    formText.setInputType(129);
                }

                // Prefills the field from any option elsewhere in the config whose ref names this
                // entry. An empty result leaves the field blank.
                String value = findFieldValue(config, entry.getName());
                if (!value.equals("")) {
                    formText.setText(value);
                }
                visitTypeConfigLayout.addView(view);
            } else if (itemType == 2) {
                // Selection row: the entry sits on the select button's tag. The row first shows
                // the first option, so each type-2 entry needs at least one option.
                view = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.gh_visit_type_config_layout, null);
                ViewGroup cardTypeSelectBtn = (ViewGroup) view
                        .findViewById(R.id.cardTypeSelectBtn);
                view.setTag(1);
                cardTypeSelectBtn.setTag(entry);
                TextView tipTxt = (TextView) view.findViewById(R.id.tipTxt);
                TextView txtCaption = (TextView) view
                        .findViewById(R.id.txtCaption);
                txtCaption.setText(entry.getMemo() + ":");

                NameValuePair defaultValueItem = entry.getNameValues().get(0);
                String name = defaultValueItem.getName();
                tipTxt.setText(name);

                visitTypeConfigLayout.addView(view);
            } else {
                throw new IllegalArgumentException("form type is illegal");
            }
        }
        // Runs after every row exists, because a single-option row sets a hint on another row it
        // refers to.
        updateFormHints();

    }

    /**
     * Selection rows with more than one option stay visible. Rows with a single option are hidden,
     * and that option's name becomes a hint on the text row it refers to.
     */
    private void updateFormHints() {
        int count = visitTypeConfigLayout.getChildCount();

        for (int i = 0; i < count; i++) {
            View view = visitTypeConfigLayout.getChildAt(i);
            int viewType = getViewType(view);
            if (viewType == 1) {
                RequiredEntry entry = getEntry(view);
                List<NameValuePair> values = entry.getNameValues();
                if (values != null && values.size() > 1) {
                    continue;
                }
                ViewUtils.setGone(view, true);
                if (values.size() == 1) {
                    NameValuePair nvp = values.get(0);
                    applySingleHint(nvp);
                }
            }
        }
    }

    /**
     * Does nothing unless the option's ref names an existing row that is a text row (tag 0). That
     * row's field then gets a formatted hint built from the option name.
     */
    private void applySingleHint(NameValuePair nvp) {
        NameValues nv = (NameValues) nvp;
        View view = findFormViewByKey(nv.getRef());
        if (view == null) {
            return;
        }
        int type = ((Integer) view.getTag()).intValue();
        if (type != 0) {
            return;
        }
        TextView txtCaption = (TextView) view
                .findViewById(R.id.form_text_value);
        if (txtCaption == null) {
            return;
        }
        txtCaption.setHint(getString(R.string.appointment_hint_single_fmt,
                nv.getName()));
    }

    /**
     * Returns the first row whose entry name equals key, or null. Rows are matched by entry name,
     * not by view id.
     */
    private View findFormViewByKey(String key) {
        int count = visitTypeConfigLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = visitTypeConfigLayout.getChildAt(i);
            RequiredEntry entry = getEntry(childView);
            if (entry != null) {
                if (entry.getName().equals(key)) {
                    return childView;
                }
            }
        }
        return null;
    }

    /**
     * Same search by entry name as findFormViewByKey, returning the first matching row or null.
     */
    private View findFormView(String name) {
        int count = visitTypeConfigLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = visitTypeConfigLayout.getChildAt(i);
            RequiredEntry entry = getEntry(childView);
            if (entry != null) {
                if (entry.getName().equals(name)) {
                    return childView;
                }
            }

        }
        return null;
    }

    /**
     * Reads the entry from the inner view that holds it for the row's kind, and returns null for
     * any other tag value.
     */
    private RequiredEntry getEntry(View view) {
        RequiredEntry entry = null;
        switch (getViewType(view))
        {
        case 0:
            TextView valuetxt = (TextView) view
                    .findViewById(R.id.form_text_value);
            entry = (RequiredEntry) valuetxt.getTag();
            break;
        case 1:
            ViewGroup cardTypeSelectBtn = (ViewGroup) view
                    .findViewById(R.id.cardTypeSelectBtn);
            entry = (RequiredEntry) cardTypeSelectBtn.getTag();
            break;
        default:
            entry = null;
            break;
        }

        return entry;
    }

    /**
     * Returns the view that shows the row's value: the input field for text rows, the option label
     * for selection rows, and null otherwise.
     */
    private TextView getTipTextView(View view) {
        TextView txtCaption = null;
        switch (getViewType(view))
        {
        case 0:
            txtCaption = (TextView) view.findViewById(R.id.form_text_value);
            break;
        case 1:
            txtCaption = (TextView) view.findViewById(R.id.tipTxt);
            break;
        default:
            break;
        }
        return txtCaption;
    }

    /**
     * A text row gives its trimmed input. A selection row maps its shown label back to the stored
     * value through the entry. Any other tag gives null, which collectFormValues skips.
     */
    private String getFieldValue(View view) {
        String value = null;
        switch (getViewType(view))
        {
        case 0:
            TextView txtCaption = (TextView) getTipTextView(view);
            value = txtCaption.getText().toString().trim();
            break;
        case 1:
            RequiredEntry entry = (RequiredEntry) getEntry(view);
            TextView tipTxt = (TextView) getTipTextView(view);
            String name = tipTxt.getText().toString().trim();
            value = entry.getValueByName(name);
            break;
        default:
            break;
        }
        return value;
    }

    // Row tag: 0 marks a text input row, 1 a selection row.
    private int getViewType(View view) {
        return (Integer) view.getTag();
    }

    /**
     * Scans the options of every entry for one whose ref equals fieldKey, and returns its
     * refValue. It returns "" if none match, which buildFormFields treats as no prefill.
     */
    private String findFieldValue(RequiredConfig config, String fieldKey) {
        List<RequiredEntry> requiredList = config.getRequiredEntries();
        for (RequiredEntry entry : requiredList) {
            List<NameValuePair> valueList = entry.getNameValues();
            for (NameValuePair nvp : valueList) {
                if (nvp instanceof NameValues) {
                    NameValues nv = (NameValues) nvp;
                    if ((nv.getRef().equals(fieldKey))) {
                        return nv.getRefValue();
                    }
                }
            }

        }
        return "";
    }

    /**
     * Shows the error text from ExceptionMessages, with the cancel, back and retry actions handled
     * by listeners built on this activity.
     */
    public void showErrorDialog(Exception cause) {
        String message = ExceptionMessages.getErrorMessage(cause);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage(message)
                .setOnCancelListener(new FinishOnCancelListener(this))
                .setNegativeButton("返回", new CloseClickListener(this))
                .setPositiveButton("重试", new RetryClickListener(this))
                .create().show();
    }

    /**
     * Reloads the form for the shift's hospital and shift case. The patient id goes along when a
     * patient is set, and null before that.
     */
    final void loadForm() {
        String patientId = patient != null ? patient.getId() : null;
        new LoadOrderInfoTask(this, this, doctor.getHospitalId(),
                shiftTable.getShiftCaseId(), patientId).execute();
    }

    /**
     * Returns a message when the patient fails a limit and null when they pass or no form is
     * loaded. A sex limit of 3 skips the sex check, and the age must fall within both limits
     * inclusive.
     */
    private String checkPatientEligibility(ContactEntity person,
            OrderInfo orderInfo2) {
        if (orderInfo2 != null) {
            int gender = orderInfo2.getSexLimit();
            if (gender != 3) {
                if (gender != GenderUtils.getGenderByIdCard(person
                        .getCardNo())) {
                    return "就诊人性别不合要求";
                }
            }
            try {
                int age = person.getAge();
                // For example, limits of 0 to 14 reject age 15 and accept 14. A RuntimeException
                // from getAge is reported as a bad ID number instead.
                if (orderInfo2.getAgeLowerLimit() > age
                        || orderInfo2.getAgeTopLimit() < age) {
                    return "就诊人年龄不合要求";
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                return "就诊人身份证号不正确";
            }
        }
        return null;
    }

    /**
     * Compares ids only when a patient is set. The escort must not be null at that point, because
     * its id is read directly.
     */
    private boolean checkEscortNotSame(ContactEntity escort) {
        if (patient != null && (patient.getId().equals(escort.getId()))) {
            ToastUtils.show(this, "陪诊人不能与就诊人相同");
            return false;
        }
        return true;
    }

    /**
     * Validates and fills the order, then runs ResultCodeTask with the same hospital, extra infos
     * and payType that submitOrder sends.
     */
    private void fetchOrderPrice() {
        if (buildOrder()) {
            new ResultCodeTask(this, this, doctor.getHospitalId(),
                    submitEntity.getExtraInfos(), payType)
                    .execute();
        }
    }

    private boolean canPayOnline(int payType) {
        return isOnlinePayType(payType);
    }

    /**
     * Both ONLINE (1) and FIX (2) count as online. UNDERLINE (0) and the initial -1 do not.
     */
    private boolean isOnlinePayType(int payType) {
        return payType == PAY_TYPE_FIX || payType == PAY_TYPE_ONLINE;
    }

    /**
     * Online is chosen only when the picked text equals the online label exactly. Any other text
     * means offline.
     */
    private void onPayTypeSelected(String item, int index) {
        setSelectedIndex(index);
        if (item.equals(getString(
                R.string.appointment_info_choose_paytype_online))) {
            setPayOnline(true);
        } else {
            setPayOnline(false);
        }
    }

    /**
     * The online choice is stored through setAgreedToTerms. onOrderSubmitted and
     * refreshPayTypeText read it back from there.
     */
    private void setPayOnline(boolean payOnline) {
        submitEntity.setAgreedToTerms(payOnline);
        refreshPayTypeText();
    }

    private void refreshPayTypeText() {
        int stringId;
        if (submitEntity.isAgreedToTerms()) {
            stringId = R.string.appointment_info_choose_paytype_online;
        } else {
            stringId = R.string.appointment_info_choose_paytype_underline;
        }
        payTypeTxt.setText(getString(stringId));
    }

    /**
     * UNDERLINE offers only offline, ONLINE offers only online, and FIX or any other code offers
     * online first, then offline. The code itself goes into the picker and comes back to
     * onPayTypeSelected.
     */
    void showPayTypeMenu(Integer payType) {
        List<String> values = new ArrayList<>();
        switch (payType)
        {
        case PAY_TYPE_UNDERLINE:
            values.add(getString(
                    R.string.appointment_info_choose_paytype_underline));
            break;
        case PAY_TYPE_ONLINE:
            values.add(getString(
                    R.string.appointment_info_choose_paytype_online));
            break;
        case PAY_TYPE_FIX:
        default:
            values.add(getString(
                    R.string.appointment_info_choose_paytype_online));
            values.add(getString(
                    R.string.appointment_info_choose_paytype_underline));
            break;
        }

        ListPickerDialog picker = new ListPickerDialog(this, values,
                PICKER_TYPE_PAY_TYPE, payType, this);
        picker.show();

        // The title text is shown only for codes that allow online payment.
        if (isOnlinePayType(payType)) {
            picker.showTopText(R.string.pay_type_menu_title);
        }
    }

    /**
     * Keeps the new order number, then goes to the pay channel when online payment was chosen and
     * straight to the disease form otherwise.
     */
    void onOrderSubmitted(SubmitOrderResult result) {
        orderNo = result.getOrderNo();
        if (submitEntity.isAgreedToTerms()) {
            goPayChannel();
        } else {
            goDiseaseSituation();
        }
    }

    /**
     * Started for a result, so onActivityResult with REQUEST_CODE_PAY_TYPE decides whether the
     * disease form or the order list comes next.
     */
    private void goPayChannel() {
        Intent intent = AppointmentPayChannelActivity.newIntent(this,
                submitEntity.getHospitalId(), orderNo,
                orderInfo.getClinicFee(), doctor.getDoctorName(),
                doctor.getDoctorPhoto());

        startActivityForResult(intent, REQUEST_CODE_PAY_TYPE);
    }

    /**
     * The patient id is left null if the entity has no contact. This screen stays open underneath
     * the disease form.
     */
    private void goDiseaseSituation() {
        String patientId = null;
        try {
            patientId = submitEntity.getContact().getId();
        } catch (Exception e) {
        }
        Intent intent = DiseaseSituationSubmitActivity.newOrderIntent(this,
                orderNo, patientId, 1, 1);
        startActivity(intent);
    }

    /**
     * Opens the order list and closes this screen, so going back does not return to a form whose
     * order already exists.
     */
    private void goMyOrders() {
        Intent intent = MyOrdersActivity.createIntent(this, 1);
        startActivity(intent);
        finish();
    }
}
