package com.talvetor.guahao.doctor.apply.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.order.AppointmentPayChannelActivity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.consult.before.expert.phone.PhoneConsultOrderDetailActivity;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 购买电话咨询：选择就诊人、接听号码，提交订单后付款
 */
@ContentView(R.layout.doctor_phone_buy_activity)
public class DoctorPhoneBuyActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_DOCTOR = "com.talvetor.guahao.doctor.apply.phone.DoctorPhoneBuyActivity.EXTRA_DOCTOR";
    private static final String EXTRA_SCHEDULE = "com.talvetor.guahao.doctor.apply.phone.DoctorPhoneBuyActivity.EXTRA_SCHEDULE";
    private static final String EXTRA_DISEASE_IDENTIFY = "com.talvetor.guahao.doctor.apply.phone.DoctorPhoneBuyActivity.EXTRA_DISEASE_IDENTIFY";
    /**
     * Lets onActivityResult tell the cashier's result apart from other results.
     */
    private static final int REQUEST_PAY = 21;

    @Inject
    ServerStub mStub;

    @InjectExtra(EXTRA_DOCTOR)
    DoctorHomePageEntity doctorEntity;

    @InjectExtra(EXTRA_SCHEDULE)
    PhoneConsultLateScheduleEntity.Schedules scheduleEntity;

    /**
     * Optional, so it defaults to 0. Only the value 1 shows the disease input.
     */
    @InjectExtra(value = EXTRA_DISEASE_IDENTIFY, optional = true)
    int diseaseIdentify;

    @InjectView(R.id.phone_buy_doctor_name)
    private TextView doctorNameView;
    @InjectView(R.id.phone_buy_schedule_time)
    private TextView scheduleTimeView;
    @InjectView(R.id.phone_buy_fee)
    private TextView feeView;
    @InjectView(R.id.phone_buy_patient)
    TextView patientPhoneView;
    @InjectView(R.id.phone_buy_phone)
    EditText phoneInput;
    @InjectView(R.id.phone_buy_disease)
    private EditText diseaseInput;
    @InjectView(R.id.phone_buy_submit)
    private View submitButton;

    ContactEntity contact;
    /**
     * Once true, picking a contact no longer overwrites the answering phone number.
     */
    boolean phoneEditedByUser = false;
    PhoneBuyResult orderParams;

    public static Intent newIntent(Context context, DoctorHomePageEntity doctorEntity,
                                   PhoneConsultLateScheduleEntity.Schedules schedule, int diseaseIdentify) {
        Intent intent = new Intent(context, DoctorPhoneBuyActivity.class);
        intent.putExtra(EXTRA_DOCTOR, doctorEntity);
        intent.putExtra(EXTRA_SCHEDULE, schedule);
        intent.putExtra(EXTRA_DISEASE_IDENTIFY, diseaseIdentify);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.setup(this, getSupportActionBar(), "电话咨询");

        doctorNameView.setText(doctorEntity.getDoctorName() + "  " + doctorEntity.getHospitalName() + " " + doctorEntity.getDeptName());
        scheduleTimeView.setText(scheduleEntity.getScheduleDate() + " "
                + DateFormatUtils.getWeekDayName(scheduleEntity.getWeekDay()) + " " + scheduleEntity.getScheduleTime());
        feeView.setText(TextFormatUtils.centsToYuan(scheduleEntity.getFee() + "") + "元");
        diseaseInput.setVisibility(diseaseIdentify == 1 ? View.VISIBLE : View.GONE);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filling the field from code while it lacks focus leaves the flag unset. That way
                // only typing blocks later auto-fill.
                if (phoneInput.hasFocus()) {
                    phoneEditedByUser = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        patientPhoneView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Loads the default contact when the screen opens.
        new ContactTask(this, this).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_buy_patient:
                // Each tap fetches the patient list again before showing the selector.
                new ContactListTask(this, this).execute();
                break;
            case R.id.phone_buy_submit:
                // The patient is checked before the phone number, so only the first missing item
                // is reported.
                if (contact == null) {
                    ToastUtils.show(this, R.string.appointment_info_choose_patient);
                } else if (TextFormatUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    ToastUtils.show(this, "请填写接听电话的手机号");
                } else {
                    // 下单前再确认时段仍可预约
                    new HoldScheduleTask(this, Long.parseLong(doctorEntity.getDoctorUserId()),
                            scheduleEntity.getScheduleId(), new PhoneBuyBooleanListener(this)).execute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 默认就诊人（本人）
     */
    ContactEntity getDefaultContact() throws OperationFailedException, JSONException {
        List<ContactEntity> contacts = mStub.listPatients();
        for (ContactEntity entity : contacts) {
            if (entity.isSelf()) {
                return entity;
            }
        }
        return contacts.size() > 0 ? contacts.get(0) : null;
    }

    void showContactSelector(final List<ContactEntity> contacts) {
        // Names are added in the same order as contacts, so the clicked position indexes contacts
        // directly.
        List<String> names = new ArrayList<String>();
        for (ContactEntity entity : contacts) {
            names.add(entity.getName());
        }
        final ListDialog dialog = new ListDialog(this,
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                contact = contacts.get(position);
                patientPhoneView.setText(contact.getName());
                // Keeps a number the user has typed. Otherwise the selected contact's mobile
                // replaces the field.
                if (!phoneEditedByUser) {
                    phoneInput.setText(contact.getMobile());
                }
            }
        });
    }

    /**
     * 提交订单
     * @param useActivity 是否参加优惠活动
     */
    void createOrder(boolean useActivity) {
        // Needs contact to be set, and both contact.getId() and doctorUserId must parse as long.
        new PhoneBuyTask(this, Long.parseLong(contact.getId()), Long.parseLong(doctorEntity.getDoctorUserId()),
                phoneInput.getText().toString().trim(), diseaseInput.getText().toString().trim(),
                scheduleEntity.getScheduleId(), "", scheduleEntity.getActivityId(), useActivity,
                new PhoneBuyResultListener(this)).execute();
    }

    /**
     * 下单成功：需付款时进收银台，否则直接看订单
     */
    void payOrder() {
        // Only payStatus 1 goes to the cashier. Any other value opens the order detail directly.
        if (orderParams.getPayStatus() == 1) {
            startActivityForResult(AppointmentPayChannelActivity.newCashierIntent(this, orderParams.getOrderNo(),
                    orderParams.getFee(), doctorEntity.getDoctorName(), doctorEntity.getDeptName(),
                    orderParams.getConsultId() + ""), REQUEST_PAY);
        } else {
            openOrderDetail();
        }
    }

    void showConfirmDialog(String message) {
        DialogHelper.show(this, null, message,
                "否", new DialogFinishListener(this),
                "是", new DialogDismissListener(this));
    }

    private void openOrderDetail() {
        startActivity(PhoneConsultOrderDetailActivity.createIntent(this, orderParams.getConsultId()));
        // Finished so that going back from the detail does not return to this buy form.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed payment leaves the user on this screen, with orderParams still
        // kept.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
            openOrderDetail();
        }
    }
}
