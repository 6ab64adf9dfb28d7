/*
 * Hosts the consult submission screen around a SubmitConsultFragment, which is reused if the
 * fragment manager already holds one. A city lookup runs at start and fills areaName when it
 * reports back. The submit button validates the description and runs SubmitConsultTask, which
 * calls openConsultList on success. The home button and the back key confirm before leaving
 * whenever the form has content.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.IdCardUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.hospital.home.CityLocationListener;
import com.talvetor.guahao.hospital.home.CityLocator;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;

/**
 * 提交问诊界面
 *
 */
@ContentView(R.layout.activity_submit_consult)
public class SubmitConsultActivity extends BaseActivity implements
        View.OnClickListener,CityLocationListener{
    /**
     * Set in initFragment during onCreate; onClick, submit, onKeyUp and the photo methods all
     * assume it is non-null.
     */
    private SubmitConsultFragment consultFragment;
    @Inject
    ServerStub mStub;
    /**
     * Stays null until onCityLocated runs; submit sends whatever value is there at that moment.
     */
    private String areaName;        //城市
	private String submitKey = "key_submit_consult";

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SubmitConsultActivity.class);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initFragment();
        initData();
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        Drawable homeDrawable = getResources().getDrawable(R.drawable.icon_back_gray);
        ActionBarHelper.setup(this,
                getSupportActionBar(), homeDrawable, "咨询", "提交", null);

    }

    private void initFragment() {
        // After recreation the fragment manager restores the fragment, so it is reused instead of
        // adding a second copy.
        consultFragment = (SubmitConsultFragment) getSupportFragmentManager().findFragmentById(R.id.submit_layout_father);
        if (consultFragment != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        consultFragment = new SubmitConsultFragment();
        transaction.replace(R.id.submit_layout_father, consultFragment);
        transaction.commit();
    }

    private void initData() {
        // The located city arrives later through onCityLocated, because this activity is passed as
        // the listener.
        new CityLocator().startLocation(this,this,mStub,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                //退出咨询
                if (consultFragment.hasContext()) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.actionbar_next_step:
                submit();
                break;
        }
    }

    /**
     * 提交咨询
     */
    private void submit() {
        try {
            // getParams parses the age field with Integer.parseInt, so an empty or non-numeric age
            // throws and reaches the catch below.
            ConsultDetail consultDetail = consultFragment.getParams();
            consultDetail.setHospitalName(areaName);
            // The description travels in the doctorName field. Text that is empty, shorter than 10
            // characters after trimming, or without Chinese characters gets the same toast;
            // "头疼三天了" trims to 5 characters and is rejected.
            if (consultDetail.getDoctorName().equals("")) {
                ToastUtils.show(this, R.string.submit_consult_description_little);
            }else if(consultDetail.getDoctorName().trim().length() < 10){
                ToastUtils.show(this, R.string.submit_consult_description_little);
            }
            else if(!IdCardUtils.containsChinese(consultDetail.getDoctorName().trim())){
                ToastUtils.show(this, R.string.submit_consult_description_little);
            }
            else {
                // The request runs in the background; on success the task calls openConsultList.
                new SubmitConsultTask(this, consultDetail).execute();
            }
        } catch (Exception e) {
            // Any exception from building the params, such as a bad age, shows the age error
            // toast.
            ToastUtils.show(this, R.string.submit_consult_age_error);
        }
    }

    /**
     * Opens the consult detail list with title "咨询详情" and mode 2, then finishes so back does not
     * return to the submitted form.
     */
    final void openConsultList(String consultId,BeforeConsultHistoryEntity history){
        startActivity(BeforeConsultingListActivity.newIntent(this, consultId, "咨询详情",2,history));
        finish();
    }

    @Override
    public void onCityLocated(CityEntity cityEntity) {
        areaName = cityEntity.getAreaName();
    }

    /**
     * 隐藏图片布局
     */
    public void hidePhoto(){
        consultFragment.hidePhotoFragment();
    }

    /**
     * 显示图片布局
     */
    public void showPhoto(){
        consultFragment.showPhotoFragment();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is handled on key up. With content the exit dialog is shown, otherwise the activity
        // finishes, and false is returned either way.
        if(keyCode == android.view.KeyEvent.KEYCODE_BACK){
            if (consultFragment.hasContext()) {
                showExitDialog();
            } else {
                finish();
            }
        }else{
            return super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    /**
     * 退出提示弹出框
     */
    private void showExitDialog(){

        // Confirm finishes through ExitDialogClickListener, while cancel has no listener and only
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.exit_consult))
                .setPositiveButton("确定", new ExitDialogClickListener(this))
                .setNegativeButton("取消", null)
               .create().show();
    }


}
