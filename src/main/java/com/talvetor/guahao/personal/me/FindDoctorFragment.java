/*
 * Presents four search entry points (barcode scan, hospital browsing, doctor search and phone
 * search) and turns each tap into a launch of the matching screen. RoboGuice injects the views,
 * onViewCreated wires their clicks, and onClick dispatches on the view id. Hospital selection is
 * started through the host activity so that FindDoctorActivity receives the result and continues
 * with department and doctor selection.
 */
package com.talvetor.guahao.personal.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.talvetor.guahao.appointment.hospital.HospitalListActivity;
import com.talvetor.guahao.common.plugin.BarCodeScanner;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.search.MobileSearchActivity;
import com.talvetor.guahao.search.SearchEditActivity;
import com.lanberio.finddoctor.activity.R;

import org.apkplug.app.FrameworkInstance;

import roboguice.inject.InjectView;

public class FindDoctorFragment extends RoboSherlockFragment implements View.OnClickListener {

    @InjectView(R.id.fragment_find_doctor_dept)
    private TextView departmentTv;
    @InjectView(R.id.fragment_find_doctor_doct)
    private EditText doctorTv;
    @InjectView(R.id.fragment_find_doctor_et)
    private TextView phoneEt;
    @InjectView(R.id.fragment_find_doctor_search)
    private TextView searchTv;
    @Inject
    private ServerStub mStub;
    private FrameworkInstance frame;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params in the layout file are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_find_doctor, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchTv.setOnClickListener(this);
        departmentTv.setOnClickListener(this);
        // The doctor field is an EditText but is wired like a button: a tap on it opens the search
        // editor screen.
        doctorTv.setOnClickListener(this);
        phoneEt.setOnClickListener(this);

    }

    @Override
    public void onClick(View view){
        switch(view.getId()){
            case R.id.fragment_find_doctor_search:
                turnToCapture();
                break;
            case R.id.fragment_find_doctor_dept:
                turnToDept();
                break;
            case R.id.fragment_find_doctor_doct:
                turnToDoct();
                break;
            case R.id.fragment_find_doctor_et:
                turnToMobile();
                break;
        }
    }

    private void turnToCapture(){
        // The scan result comes back to the host activity, which handles request code 1 as a
        // barcode.
        BarCodeScanner.launchPlugin(getActivity());
    }

    private void turnToDept() {
        // Launched via the activity so FindDoctorActivity, not this fragment, receives the
        // selected hospital.
        Intent hospitalListIntent = HospitalListActivity
                .createIntent(getActivity());
        // 3: request code for selecting a hospital
        getActivity().startActivityForResult(hospitalListIntent, 3);
    }

    private void turnToDoct(){
        // Search starts scoped to the stub's current city with an empty query string.
        Intent intent = SearchEditActivity.createIntent(getActivity(), mStub.getCity(), "");
        startActivity(intent);
    }

    private void turnToMobile(){
        Intent intent = new Intent(getActivity(), MobileSearchActivity.class);
        startActivity(intent);
    }
}
