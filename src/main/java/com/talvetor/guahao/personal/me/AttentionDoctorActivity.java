/*
 * Shows the followed-doctors and followed-hospitals lists as two tabs in one activity, with its
 * own back and menu images in place of the hidden action bar. Both a RadioGroup selection and
 * every onResume swap a newly created fragment into R.id.activity_attention_doctor_layout, and
 * state records which tab to rebuild. The menu image opens a one-entry picker handled by
 * FindDoctorMenuListener. onActivityResult completes the chained flows: a barcode scan opens a
 * doctor's home page, and a hospital pick followed by a department pick opens the doctor list.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.department.DeptListActivity;
import com.talvetor.guahao.appointment.doctor.GuahaoDoctorListActivity;
import com.talvetor.guahao.appointment.hospital.HospitalBriefEntity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.plugin.BarCodeScanner;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ListPickerDialog;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.BundleException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 关注中心默认展示的tab栏是“我关注的医生”。 <br>
 * 该页面显示关注的医生、医院等信息。<br>
 */

@ContentView(R.layout.activity_attention_doctor)
public class AttentionDoctorActivity extends BaseActivity  implements View.OnClickListener, RadioGroup.OnCheckedChangeListener  {

    @InjectView(R.id.tabContainer)
	private RadioGroup tabContainer;
	private ImageView backImg;
	private ImageView niceImg;
	// 0: doctor tab, 1: hospital tab
	private int state;
	// 关注的医生
	private AttentionDoctorFragment doctorFragment;
	// 关注的医院
	private MyHospitalFavFragment favFragment;
	/**
	 * The hospital picked under request 3 is held here until request 4 returns a department.
	 */
	private HospitalBriefEntity hospital;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar is hidden; the layout's back and next images take its place.
		getSupportActionBar().hide();
		initViews();
	}

	private void initViews() {
		backImg = (ImageView) findViewById(R.id.attention_back);
		backImg.setOnClickListener(this);
		
		niceImg = (ImageView) findViewById(R.id.attention_next);
		niceImg.setOnClickListener(this);
		

		tabContainer.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int position) {
		// The int is the checked button's view id, not an index.
		switch (position) {
			case R.id.tabAppointment:
				showDoctorTab();
				break;
			case R.id.tabFav:
				showFavTab();
				break;
			default:
				break;
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the tab recorded in state on each resume, so returning to the screen reloads
		// the list with a new fragment; state starts at 0, so the doctor tab shows first.
		if (state == 0) {
			showDoctorTab();
		} else {
			showFavTab();
		}
		
	}

	private void showDoctorTab() {
		state = 0;
		FragmentManager fm = getSupportFragmentManager();

		FragmentTransaction ft = fm.beginTransaction();
		doctorFragment = null;
		doctorFragment = new AttentionDoctorFragment();
		// replace removes whatever fragment holds the container, so only one tab's fragment is
		// attached at a time.
		ft.replace(R.id.activity_attention_doctor_layout, doctorFragment);
		// Plain commit throws if it runs after the activity's state has been saved, whereas the
		// hospital tab uses commitAllowingStateLoss, which does not throw.
		ft.commit();
	}

	private void showFavTab() {
		state = 1;
		FragmentManager fm = getSupportFragmentManager();

		FragmentTransaction ft = fm.beginTransaction();
		favFragment = null;
		favFragment = new MyHospitalFavFragment();
		ft.replace(R.id.activity_attention_doctor_layout, favFragment);
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_home_btn:
			case R.id.attention_back:
				finish();
				break;
			case R.id.actionbar_next_step:
			case R.id.attention_next:
				List<String> menuItems = new ArrayList<String>();
				menuItems.add("找医生");
				FindDoctorMenuListener listener = new FindDoctorMenuListener(this);
				// One-entry menu; FindDoctorMenuListener decides what choosing that entry starts.
				ListPickerDialog pickerDialog = new ListPickerDialog(this, menuItems, 1, null, listener);
				pickerDialog.show();
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The scanner bundle is stopped for request 1 whatever the result code, so a cancelled
		// scan also stops it; a BundleException is only printed.
		if (requestCode == 1) {
			try {
				BarCodeScanner.findBarcodeScannerBundle(this).stop();
			} catch (BundleException e) {
				e.printStackTrace();
			}
		}
		
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The scanned text is passed to OpenDoctorHomeTask as the doctor guid.
				String result = data.getStringExtra("zxing.client.barcode");
				queryDoctorByBarcode(result);
				break;
			case 3:
				hospital = (HospitalBriefEntity) data.getSerializableExtra("com.lanberio.finddoctor.activity.extra.HOSPITAL_BRIEF_ENTITY");
				// Chains to department selection for the chosen hospital, under request code 4.
				startActivityForResult(DeptListActivity.createIntent(this, hospital, true), 4);
				break;
			case 4:
				Department department = (Department) data
						.getSerializableExtra("com.lanberio.finddoctor.activity.extra.DEPARTMENT_ENTITY");
				navigateToDoctorList(hospital, department);
				// Cleared after use, so a later request 4 that comes without a new request 3 finds
				// null and shows the toast.
				hospital = null;
				break;
			default:
				break;
			}
		}
	}
	
	private void navigateToDoctorList(HospitalBriefEntity hospital, Department department) {
		// Only the department is passed on; the hospital is checked just for presence.
		if (hospital == null) {
			ToastUtils.show(this, "选择的医院信息丢失,请重新查找。");
		} else {
			startActivity(GuahaoDoctorListActivity.createIntent(this, department));
		}
	}

	private void queryDoctorByBarcode(String guid) {
		new OpenDoctorHomeTask(this, this, guid).execute();
	}
	
}
