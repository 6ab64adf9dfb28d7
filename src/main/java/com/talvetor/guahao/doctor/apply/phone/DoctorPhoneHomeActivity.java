package com.talvetor.guahao.doctor.apply.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 医生的电话咨询页：排期、价格、评价，选定时段后预约
 */
@ContentView(R.layout.doctor_phone_home_activity)
public class DoctorPhoneHomeActivity extends BaseActivity implements View.OnClickListener {

    public static final String DOCTOR_ENTITY = "doctorEntity";
    private static final String DISEASE_IDENTIFY = "com.talvetor.guahao.doctor.apply.phone.DoctorPhoneHomeActivity.DISEASE_IDENTIFY";

    @InjectView(R.id.consult_doctor_btn)
    private TextView consultDoctorBtn;
    @InjectView(R.id.action_back)
    private View backBtn;
    @InjectView(R.id.phone_consult_real_fee)
    private TextView realFeeTv;
    @InjectView(R.id.phone_consult_original_fee)
    private TextView originalFeeTv;

    @Inject
    ServerStub mStub;

    @InjectExtra(DOCTOR_ENTITY)
    DoctorHomePageEntity doctorEntity;

    /** 1 表示医生要求填写疾病名称 */
    @InjectExtra(value = DISEASE_IDENTIFY, optional = true)
    int diseaseIdentify;

    private PhoneConsultLateScheduleEntity.Schedules schedule;

    public static Intent newIntent(Context context, DoctorHomePageEntity doctorEntity, int diseaseIdentify) {
        Intent intent = new Intent(context, DoctorPhoneHomeActivity.class);
        intent.putExtra(DOCTOR_ENTITY, doctorEntity);
        intent.putExtra(DISEASE_IDENTIFY, diseaseIdentify);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden. The back view in the layout handles closing.
        getSupportActionBar().hide();
        backBtn.setOnClickListener(this);
        consultDoctorBtn.setOnClickListener(this);
        // Stays disabled until showFee gets a bookable schedule.
        consultDoctorBtn.setEnabled(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, DoctorPhoneHomeFragment.newInstance(doctorEntity)).commit();
    }

    /**
     * 显示所选时段的价格；没有可约时段时不能预约
     */
    public void showFee(PhoneConsultLateScheduleEntity.Schedules schedule) {
        this.schedule = schedule;
        if (schedule == null || schedule.getScheduleId() < 0) {
            realFeeTv.setText("--");
            originalFeeTv.setVisibility(View.GONE);
            consultDoctorBtn.setEnabled(false);
            return;
        }
        realFeeTv.setText(TextFormatUtils.centsToYuan(schedule.getFee() + "") + "元");
        // The original fee is struck through only during an activity and only when it is strictly
        // higher than the charged fee.
        if (schedule.getIsActivity() == 1 && schedule.getOriginalFee() > schedule.getFee()) {
            originalFeeTv.setVisibility(View.VISIBLE);
            originalFeeTv.setText(TextFormatUtils.centsToYuan(schedule.getOriginalFee() + "") + "元");
            // setFlags replaces every paint flag, so anti-aliasing has to be passed again together
            // with the strike-through.
            originalFeeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            originalFeeTv.setVisibility(View.GONE);
        }
        consultDoctorBtn.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.consult_doctor_btn:
                // A user who is not logged in goes to login first. No schedule is held.
                if (!mStub.isLoggedIn()) {
                    startActivity(LoginActivity.createIntent());
                } else if (schedule != null) {
                    // 先确认该时段仍可预约
                    new HoldScheduleTask(this, Long.parseLong(doctorEntity.getDoctorUserId()),
                            schedule.getScheduleId(), new ScheduleBuyListener(this, schedule)).execute();
                }
                break;
            default:
                break;
        }
    }
}
