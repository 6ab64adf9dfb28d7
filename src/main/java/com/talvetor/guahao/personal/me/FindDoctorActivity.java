/*
 * Hosts FindDoctorFragment and drives the multi-step search that the fragment starts through this
 * activity. Choosing a hospital (request code 3) stores it and opens the department list (code 4);
 * the chosen department then opens the doctor list and clears the stored hospital. A barcode
 * result (code 1) stops the scanner plugin and, on success, looks the code up with
 * FindDoctorOpenHomeTask. The pending hospital is saved and restored across recreation so the
 * department step can still find it.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.department.DeptListActivity;
import com.talvetor.guahao.appointment.doctor.GuahaoDoctorListActivity;
import com.talvetor.guahao.appointment.hospital.HospitalBriefEntity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.plugin.BarCodeScanner;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import org.osgi.framework.BundleException;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_find_doctor)
public class FindDoctorActivity extends BaseActivity implements View.OnClickListener {

    private final static int REQUEST_CODE_SELECTHOSPITAL = 3;
    private final static int REQUEST_CODE_SELECTDEPARTMENT = 4;

    private Fragment findDoctorFragment;
    private HospitalBriefEntity hospital;
    /**
     * Bundle key for the hospital chosen in the first step and not yet consumed by the doctor-list
     * step.
     */
    private final String hospitalKey = "com.talvetor.guahao.key";
    @Inject
    private ServerStub mStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before the fragment is added, so a department result arriving after the
            // activity was recreated still finds its hospital.
            hospital = (HospitalBriefEntity) savedInstanceState.get(hospitalKey);
        }
        initActionBar();
        initFindDoctorFragment();
    }

    private void initActionBar() {
        String itemtxt = getResources().getString(R.string.find_doctor_title);
        Drawable drawable =getResources().getDrawable(R.drawable.icon_back_gray);
        ActionBarHelper.setup(this, getSupportActionBar(), drawable, itemtxt);
    }

    private void initFindDoctorFragment(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        findDoctorFragment = new FindDoctorFragment();
        // replace() installs a new fragment in the container on every onCreate, including after
        // recreation.
        ft.replace(R.id.activity_find_doctor_layout, findDoctorFragment);
        ft.commit();
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.actionbar_home_btn:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        // 1: request code of the barcode scan
        if(requestCode == 1) {
            try {
                // The scanner bundle is stopped for any result of the scan request, success or
                // cancel; a BundleException is only logged.
                BarCodeScanner.findBarcodeScannerBundle(this).stop();
            } catch (BundleException e) {
                e.printStackTrace();
            }
        }
        if(resultCode==Activity.RESULT_OK){
            if (requestCode == 1) {
                searchByCode(intent.getStringExtra("zxing.client.barcode"));
            } else if (requestCode == REQUEST_CODE_SELECTHOSPITAL) {
                // Overwrites any earlier pending hospital and chains straight to department
                // selection.
                hospital = (HospitalBriefEntity) intent.getSerializableExtra("com.lanberio.finddoctor.activity.extra.HOSPITAL_BRIEF_ENTITY");
                startDeptList(hospital);
            } else if (requestCode == REQUEST_CODE_SELECTDEPARTMENT) {
                Department d = (Department) intent.getSerializableExtra("com.lanberio.finddoctor.activity.extra.DEPARTMENT_ENTITY");
                startDoctorList(hospital,d);
                // Cleared after use, so a later department result without a new hospital choice
                // hits the null check in startDoctorList.
                hospital=null;
            }
        }
    }

    private void searchByCode(String code) {
        (new FindDoctorOpenHomeTask(this, this,code)).execute();
    }

    private void startDeptList(HospitalBriefEntity h) {
        Intent intent = DeptListActivity.createIntent(this, h, true);
        startActivityForResult(intent, REQUEST_CODE_SELECTDEPARTMENT);
    }

    private void startDoctorList(HospitalBriefEntity h, Department d) {
        // The hospital is only checked here, not passed on; the doctor list is built from the
        // department alone. A null hospital shows a toast saying the chosen hospital was lost and
        // asking for a new search.
        if(h==null){
            ToastUtils.show(this,"选择的医院信息丢失,请重新查找。");
        }else{
            Intent intent = GuahaoDoctorListActivity.createIntent(this, d);
            startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Only a pending hospital is saved; with none, the key is absent and onCreate leaves the
        // field null.
        if (hospital != null)
            state.putSerializable(hospitalKey, hospital);
    }


}
