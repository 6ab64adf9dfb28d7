/*
 * Shows a doctor's image-text consult page, with the fee and consult button in this activity and
 * the doctor header and comment list in an embedded DoctorImageHomeFragment. The doctor and
 * consult entities arrive as intent extras built by createIntent. initViews runs after
 * super.onCreate so that the injected views and extras are available. A consult tap checks login
 * and identity state, then runs CheckConsultTask, which reads this activity's mStub, doctorEntity
 * and consultEntity directly.
 */
package com.talvetor.guahao.doctor.apply.image;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.account.auth.CompletePersonActivity;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.application.UserData;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.doctor.home.DoctorConsultTypeEntity;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.doctor_image_home_activity)
public class DoctorImageHomeActivity extends BaseActivity implements
        View.OnClickListener {

    @InjectView(R.id.phone_consult_real_fee)
    private TextView realFeeTv;
    @InjectView(R.id.phone_consult_original_fee)
    private TextView originalFeeTv;
    @InjectView(R.id.consult_doctor_btn)
    private TextView consultDoctorBtn;
    @InjectView(R.id.action_back)
    private View backView;

    /**
     * These are package-private so CheckConsultTask can read them; the key strings must match
     * those used in createIntent.
     */
    @InjectExtra("doctorEntity")
    DoctorHomePageEntity doctorEntity;
    @InjectExtra("consultEntity")
    DoctorConsultTypeEntity consultEntity;

    /**
     * Package-private because CheckConsultTask calls checkConsultLimit through it.
     */
    @Inject
    ServerStub mStub;
    @Inject
    private Application app;

    private DoctorImageHomeFragment fragment;

    public static Intent createIntent(Context context,
            DoctorHomePageEntity entity, DoctorConsultTypeEntity typeEntity) {
        // The extra keys must equal the @InjectExtra names, or the entities are not injected into
        // the new activity.
        Intent intent = new Intent(context, DoctorImageHomeActivity.class);
        intent.putExtra("doctorEntity", entity);
        intent.putExtra("consultEntity", typeEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        backView.setOnClickListener(this);
        refreshFeeText();
        // With no remaining consults, the button is disabled and gets no click listener, so
        // onClick can only see the button when the remaining number is nonzero.
        if (consultEntity.getImageRemainNumber() == 0) {
            consultDoctorBtn.setEnabled(false);
            consultDoctorBtn.setText(getString(R.string.consult_remain_num_full));
        } else {
            consultDoctorBtn.setEnabled(true);
            consultDoctorBtn.setOnClickListener(this);
        }

        // Only doctorEntity goes to the fragment; the consult fee data stays in this activity.
        fragment = DoctorImageHomeFragment.newInstance(this.doctorEntity);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.container, this.fragment);
        fragmentTransaction.commit();
    }

    public void refreshFeeText() {
        // Fees are held in cents; appending "" turns the number into the string that centsToYuan
        // converts to yuan text.
        realFeeTv.setText(TextFormatUtils.centsToYuan(consultEntity
                .getImageFee() + ""));
        // An activity flag of 1 shows the original fee struck through beside the real fee; any
        // other value hides it with GONE, so it takes no space.
        if (consultEntity.getImageActivity() == 1) {
            originalFeeTv.setVisibility(View.VISIBLE);
            originalFeeTv.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
            originalFeeTv.setText(getResources().getString(
                    R.string.phone_consult_original_fee_guahao,
                    TextFormatUtils.centsToYuan(consultEntity
                            .getImageOriginalFee() + "")));
        } else {
            originalFeeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consult_doctor_btn:
                if (mStub.isLoggedIn()) {
                    UserData userData = ((GuahaoApplication) app).getUserData();
                    // A missing UserData counts as identity state 0, which sends the user to
                    // complete their personal info instead of starting the check.
                    int identityState = userData != null ? userData.getPersonInfo().getIdentityState() : 0;
                    if (identityState == 0) {
                        // 个人信息未完善时先去完善
                        CompletePersonActivity.start(this, false, false);
                        return;
                    }
                    // Reached only when the user is logged in and the identity state is nonzero.
                    startConsultCheck();
                } else {
                    // A user who is not logged in is sent to login, and no check runs.
                    startActivity(LoginActivity.createIntent());
                }
                break;
            case R.id.action_back:
                finish();
                break;
        }
    }

    private void startConsultCheck() {
        new CheckConsultTask(DoctorImageHomeActivity.this).execute();
    }
}
