/*
 * Screen where a patient writes a consult for one expert and submits it. The expert id and doctor
 * name are required launch extras built by createIntent. The form lives in
 * SubmitExpertConsultFragment, which this activity hosts, reads through getParams and hasContext,
 * and passes activity results to. Submitting validates the description and runs SubmitConsultTask.
 * startPayChannel opens the pay-channel screen with request code 1001, and an OK return from it
 * opens the consulting list. City location starts on create, and its callback only stores the city
 * name.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.order.AppointmentPayChannelActivity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.IdCardUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultDetail;
import com.talvetor.guahao.hospital.home.CityLocationListener;
import com.talvetor.guahao.hospital.home.CityLocator;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_expert_submit_consult)
public class SubmitExpertConsultActivity extends BaseActivity implements View.OnClickListener, CityLocationListener {

    private SubmitExpertConsultFragment consultFragment;
    @InjectExtra(optional = false, value = KEY_EXPERTID)
    private String expertId;
    @InjectExtra(optional = false, value = KEY_DOCTORNAME)
    private String doctorName;
    @InjectExtra(optional = true , value = KEY_DOCTORPHOTO)
    private String doctorPhoto;
    @Inject
    ServerStub mStub;
    private String cityName;

    private static final String KEY_EXPERTID =
            "com.talvetor.guahao.consult.expert.SubmitExpertConsultActivity.KEY_EXPERTID";
    private static final String KEY_DOCTORNAME =
            "com.talvetor.guahao.consult.expert.SubmitExpertConsultActivity.KEY_DOCTORNAME";
    private static final String KEY_DOCTORPHOTO =
            "com.talvetor.guahao.consult.expert.SubmitExpertConsultActivity.KEY_DOCTORPHOTO";
    private static final String KEY_PRICE =
            "com.talvetor.guahao.consult.expert.SubmitExpertConsultActivity.KEY_PRICE";
    private static final String KEY_PAY_TYPE =
            "com.talvetor.guahao.consult.expert.SubmitExpertConsultActivity.KEY_PAY_TYPE";

    /**
     * The photo extra is added only when non-null, which matches its optional injection; the
     * expert id and name are required extras.
     */
    public static Intent createIntent(Context context,
                                      String expertId, String doctorName,
                                      String doctorPhoto, int price, int payType) {
        Intent intent = new Intent(context, SubmitExpertConsultActivity.class);
        intent.putExtra(KEY_EXPERTID, expertId);
        intent.putExtra(KEY_DOCTORNAME, doctorName);
        if (doctorPhoto != null) {
            intent.putExtra(KEY_DOCTORPHOTO, doctorPhoto);
        }
        intent.putExtra(KEY_PRICE, price);
        intent.putExtra(KEY_PAY_TYPE, payType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initFragment();
        loadHomeData();
    }

    private void initActionBar() {
        Drawable homeLeft = getResources().getDrawable(R.drawable.icon_back_gray);
        ActionBarHelper.setup(this, getSupportActionBar(), homeLeft, "咨询", "提问", null);
        TextView tv = (TextView) getSupportActionBar().getCustomView().
                findViewById(R.id.tv_next_step);
        tv.setTextColor(getResources().getColor(R.color.he_green_color));
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment already in the container, such as one restored by the framework after
        // recreation, so a second copy is not stacked on top.
        consultFragment = (SubmitExpertConsultFragment) fm.findFragmentById(R.id.submit_expert_layout_father);
        if (consultFragment != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        consultFragment = new SubmitExpertConsultFragment();
        ft.replace(R.id.submit_expert_layout_father, consultFragment);
        ft.commit();
    }

    private void loadHomeData() {
        // The locator reports back through onCityLocated on this activity.
        new CityLocator().startLocation(this, this, mStub, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_next_step:
                submitConsult();
                break;
            case R.id.actionbar_home_btn:
                // Leaving with typed text or chosen images asks for confirmation first; an empty
                // form closes directly.
                if (consultFragment.hasContext()) {
                    confirmExit();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void submitConsult() {
        try {
            // getParams returns null when no patient is chosen and shows its own toast; in that
            // case nothing happens here.
            ConsultDetail detail = consultFragment.getParams();
            if (detail != null) {
                // The expert id travels in the detail's audioUrl field.
                detail.setAudioUrl(expertId);
                // getDoctorName holds the form's description text. It must be non-empty, at least
                // 10 characters after trimming, and pass IdCardUtils.containsChinese. A
                // 6-character description gets the same toast as an empty one.
                if(detail.getDoctorName().equals(""))
                {
                    ToastUtils.show(this, R.string.submit_consult_description_little);
                }
                else if(detail.getDoctorName().trim().length() < 10)
                {
                    ToastUtils.show(this, R.string.submit_consult_description_little);
                }
                else if (!IdCardUtils.containsChinese(detail.getDoctorName().trim())) {
                    ToastUtils.show(this, R.string.submit_consult_description_little);
                }
                else
                {
                    new SubmitConsultTask(this,detail).execute();
                }

            }
        } catch (Exception e) {
            ToastUtils.show(this, R.string.submit_consult_age_error);
        }
    }

    void openConsultingList(String consultId) {
        startActivity(ExpertConsultingListActivity.newIntent(this, consultId));
        finish();
    }
    public void startPayChannel(SubmitExpertConsultResultEntity result)
    {
        // Request code 1001 is the one onActivityResult matches to open the consulting list when
        // this screen returns RESULT_OK.
        startActivityForResult(AppointmentPayChannelActivity.newVideoConsultIntent(this, result.consultOrderId, result.fee, doctorName, doctorPhoto, result.consultId), 1001);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the form fragment first, and the fragment routes it by its own
        // request codes.
        consultFragment.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1001) {
                openConsultingList(resultEntity.consultId);
                finish();
            }
        }
    }

    SubmitExpertConsultResultEntity resultEntity;

    @Override
    public void onCityLocated(CityEntity city) {
        cityName = city.getAreaName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super, so the screen closes only through
        // confirmExit or finish, in the same way as the action-bar home button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (consultFragment.hasContext()) {
                confirmExit();
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void confirmExit() {
        // Confirming hands off to FinishActivityClickListener; the negative button has no
        // listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(getString(R.string.exit_consult))
                .setPositiveButton("确定", new FinishActivityClickListener(this))
                .setNegativeButton("取消", null).create().show();
    }


    final void showResultDialog(SubmitExpertConsultResultEntity entity) {
        // Shows the server's message for a submit result; acting on it is left to
        // ConsultResultClickListener, which receives this activity and the entity.
        new AlertDialog.Builder(this)
                .setMessage(entity.message)
                .setPositiveButton("确定", new ConsultResultClickListener(this, entity))
                .setNegativeButton("取消", null).create().show();
    }

}
