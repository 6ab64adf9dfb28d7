/*
 * Form screen that creates a new case record for one patient, with hospital, department, doctor,
 * diagnosis date and period of day. Typing in the hospital field starts DiseaseLoadTask, whose
 * results come back through showDiseases as a list of suggestions; tapping one fills the field.
 * The date and period are picked on two wheels in a panel that slides up and down, and are kept in
 * the year/month/day fields and the entity's period. The submit button checks the required fields,
 * fills guahaoEntity and hands it to AddCaseTask.
 */
package com.talvetor.guahao.patientcase;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.contact.wheel.widget.WheelView;
import com.talvetor.guahao.contact.wheel.widget.adapters.ArrayWheelAdapter;
import com.talvetor.guahao.contact.wheel.widget.adapters.DateWheelAdapter;
import com.talvetor.guahao.intelligent.DiseaseEntity;
import com.lanberio.finddoctor.activity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_add_casehistory2)
public class AddCaseActivity extends BaseActivity implements TextWatcher,
		OnClickListener, OnItemClickListener {
	@InjectView(R.id.add_guahao_info_hospitalname_et)
	private EditText hospitalNameEdit;
	@InjectView(R.id.add_guahao_info_hospdeptname_et)
	private EditText deptNameEdit;
	@InjectView(R.id.add_guahao_info_doctorname_et)
	private EditText doctorNameEdit;
	@InjectView(R.id.tv_diagnosis_date)
	private TextView diagnosisDateText;
	@InjectView(R.id.tv_diagnosis_time)
	private TextView diagnosisTimeText;
	@InjectView(R.id.layout_diagnosis_date)
	private LinearLayout diagnosisDateLayout;
	@InjectView(R.id.layout_time_container)
	private LinearLayout timeContainer;
	@InjectView(R.id.wheelView_date)
	private WheelView dateWheel;
	@InjectView(R.id.wheelView_day)
	private WheelView dayWheel;
	@InjectView(R.id.tv_cancel)
	private TextView cancelText;
	@InjectView(R.id.tv_comfirm)
	private TextView confirmText;
	@InjectView(R.id.myListView)
	private ListView diseaseListView;
	private String patientId;
	private String patientName;
	String dossierId;
	/**
	 * Date parts as strings, filled by initDate and later by setDateAndPeriod, and joined on
	 * submit to form the diagnosis date.
	 */
	private String month = "", day = "", year = "", hour = "", minute = "";
	/**
	 * Labels for the period wheel; a label's index decides the period code that setDateAndPeriod
	 * stores.
	 */
	private String[] periods={"上午","下午","晚上","全天"};
	private GuahaoEntity guahaoEntity;
	/**
	 * onItemClick looks the tapped row up here by position, so this list has to hold the same
	 * items, in the same order, as the list shown by showDiseases.
	 */
	List<DiseaseEntity> diseases;
	@Inject
	ServerStub mStub;
	private DateWheelAdapter wheelAdapter;
	/**
	 * Without a patient name the extra is absent, so restoreState reads null for patientName.
	 */
	public static Intent newIntent(Context context, String patientId) {
		Intent intent = new Intent(context, AddCaseActivity.class);
		intent.putExtra("patientId", patientId);
		return intent;
	}

	public static Intent newIntent(Context context, String patientId,
			String patientName) {
		Intent intent = new Intent(context, AddCaseActivity.class);
		intent.putExtra("patientId", patientId);
		intent.putExtra("patientName", patientName);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Drawable dr = getResources().getDrawable(R.drawable.icon_back_gray);
		ActionBarHelper.setup(this, getSupportActionBar(), dr, "新增病历", "提交",
				getResources().getColor(R.color.gh_common_text_blue_color));
		// initViews creates a fresh entity and sets today's period. restoreState runs after it so
		// that a saved entity replaces the fresh one; year, month and day are not saved, so they
		// still reset to today.
		initViews();
		restoreState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The entity is stored only when present, while dossierId is always stored, even as null.
		if (guahaoEntity != null)
			outState.putSerializable("guahaoEntity", guahaoEntity);
		outState.putString("dossierId", dossierId);
		super.onSaveInstanceState(outState);
	}

	private void initViews() {
		guahaoEntity = new GuahaoEntity();
		diagnosisDateLayout.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		hospitalNameEdit.addTextChangedListener(this);
		diseaseListView.setOnItemClickListener(this);
		
		dateWheel.setDrawShadows(true);
		dateWheel.setShadowColor(
				getResources().getColor(R.color.shade_start_color),
				getResources().getColor(R.color.shade_middle_color),
				getResources().getColor(R.color.shade_end_color));
		dateWheel.setWheelForeground(R.drawable.shape_wheel_foreground);
		dateWheel.setWheelBackground(android.R.color.transparent);

		wheelAdapter = new DateWheelAdapter(this);
		wheelAdapter.setItemResource(R.layout.wheelview_item_textview);
		wheelAdapter.setItemTextResource(R.id.tv_item_text);
		dateWheel.setViewAdapter(wheelAdapter);
		dateWheel.setVisibleItems(5);
		// The date wheel opens on the adapter's current index rather than on the first item.
		dateWheel.setCurrentItem(wheelAdapter.getCurrentIndex());
		
		dayWheel.setDrawShadows(true);
		dayWheel.setShadowColor(
				getResources().getColor(R.color.shade_start_color),
				getResources().getColor(R.color.shade_middle_color),
				getResources().getColor(R.color.shade_end_color));
		dayWheel.setWheelForeground(R.drawable.shape_wheel_foreground);
		dayWheel.setWheelBackground(android.R.color.transparent);

		ArrayWheelAdapter periodAdapter = new ArrayWheelAdapter<>(this, periods);
		periodAdapter.setItemResource(R.layout.wheelview_item_textview);
		periodAdapter.setItemTextResource(R.id.tv_item_text);
		dayWheel.setViewAdapter(periodAdapter);
		dayWheel.setVisibleItems(5);
		// initDate has to run after guahaoEntity is created, because it writes the period into it.
		initDate();
	}

	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			dossierId = savedInstanceState.getString("dossierId");
			guahaoEntity = (GuahaoEntity) savedInstanceState
					.getSerializable("guahaoEntity");
		}
		patientId = getIntent().getStringExtra("patientId");
		patientName = getIntent().getStringExtra("patientName");
	}

	/**
	 * Splits the current time, formatted with dashes, into five parts and shows the date with
	 * dots. The period comes from the hour alone: hour 13 is greater than 12, giving the second
	 * label and code 2, while hour 12 gives the first label and code 1.
	 */
	public void initDate() {
	    //初始化时间
		String date = new SimpleDateFormat("yyyy-MM-dd-HH-mm")
				.format(new Date(System.currentTimeMillis()));
		year = date.split("-")[0];
		month = date.split("-")[1];
		day = date.split("-")[2];
		hour = date.split("-")[3];
		minute = date.split("-")[4];
		diagnosisDateText.setText(year + "." + month + "." + day);
		if (Integer.parseInt(hour) > 12) {
			diagnosisTimeText.setText("下午");
			guahaoEntity.setPeriod(2);
		} else {
			diagnosisTimeText.setText("上午");
			guahaoEntity.setPeriod(1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_diagnosis_date:
			// Hides the keyboard before sliding the panel in, and skips both when the panel is
			// already on screen.
			if (!timeContainer.isShown()) {
				InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				showTimePanel();
			}
			break;
		case R.id.tv_cancel:
			hideTimePanel();
			break;
		case R.id.tv_comfirm:
			// Reads the dash-separated date string for the selected date row and the label of the
			// selected period row, then closes the panel.
			setDateAndPeriod(wheelAdapter.getDate(dateWheel.getCurrentItem()), periods[dayWheel.getCurrentItem()]);
			hideTimePanel();
			break;
		case R.id.actionbar_home_btn:
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			finish();
			break;
		case R.id.actionbar_next_step:
			// Only the date, hospital and department are required; the doctor may be blank.
			if(diagnosisDateText.getText().toString().trim().length()<=0
					||hospitalNameEdit.getText().toString().trim().length()<=0
					||deptNameEdit.getText().toString().trim().length()<=0){
				ToastUtils.show(this, "请您填写相关信息");
			}else{
			guahaoEntity.setPatientName(patientName);
			guahaoEntity.setPatientId(patientId);
			// Year, month and day are joined with no separator, so the stored value is digits
			// only.
			guahaoEntity.setDiagnosisDate(year+ month + day);
			guahaoEntity.setHospitalName(hospitalNameEdit.getText().toString());
			guahaoEntity.setDeptName(deptNameEdit.getText().toString());
			guahaoEntity.setDoctorName(doctorNameEdit.getText().toString());
			// The two empty strings are passed unchanged; the entity carries all the form data.
			AddCaseTask task = new AddCaseTask(AddCaseActivity.this, this, "",
					"", guahaoEntity);
			task.execute();
			}
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DiseaseEntity entity=diseases.get(position);
		// setText fires afterTextChanged, which shows the list and starts another search. The list
		// is hidden again on the next line, so the new results are loaded without being seen.
		hospitalNameEdit.setText(entity.name.trim());
		hospitalNameEdit.setSelection(entity.name.length());
		diseaseListView.setVisibility(View.GONE);
	}

	/**
	 * 设置时间
	 */
	public void setDateAndPeriod(String date, String period) {
		// Expects a date in year-month-day form separated by dashes. Period labels map to 1, 2 and
		// 3 by their index in periods, and any other label, including the fourth, maps to 4.
		String[] dateNums = date.split("-");
		year = dateNums[0];
		month = dateNums[1];
		day = dateNums[2];
		diagnosisDateText.setText(year + "." + month + "." + day);
		if ("上午".equalsIgnoreCase(period)) {
			guahaoEntity.setPeriod(1);
		} else if ("下午".equalsIgnoreCase(period)){
			guahaoEntity.setPeriod(2);
		}else if("晚上".equalsIgnoreCase(period)){
			guahaoEntity.setPeriod(3);
		}else{
			guahaoEntity.setPeriod(4);
		}
		diagnosisTimeText.setText(period);
	}

	/**
	 * 时间选择界面出现效果动画
	 */
	public void showTimePanel() {
		
		// The panel slides from one full height below its place to its place over 500 ms. The text
		// fields cannot take focus while it is open.
		timeContainer.setVisibility(View.VISIBLE);
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		anim.setDuration(500);
		timeContainer.startAnimation(anim);
		hospitalNameEdit.setFocusableInTouchMode(false);
		hospitalNameEdit.setFocusable(false);
		doctorNameEdit.setFocusableInTouchMode(false);
		doctorNameEdit.setFocusable(false);
		deptNameEdit.setFocusableInTouchMode(false);
		deptNameEdit.setFocusable(false);
	}

	/**
	 * 时间选择界面消失效果动画
	 */
	public void hideTimePanel() {
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		anim.setDuration(300);
		timeContainer.startAnimation(anim);
		timeContainer.setVisibility(View.GONE);
		timeContainer.startAnimation(anim);
		// setFocusableInTouchMode(true) also makes each field focusable again, which reverses both
		// calls made in showTimePanel.
		hospitalNameEdit.setEnabled(true);
		hospitalNameEdit.setFocusableInTouchMode(true);
		doctorNameEdit.setEnabled(true);
		doctorNameEdit.setFocusableInTouchMode(true);
		deptNameEdit.setEnabled(true);
		deptNameEdit.setFocusableInTouchMode(true);
	}

	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// On the first back press, an open keyboard is hidden if a view has focus; otherwise the
		// screen closes. The event is still passed to super in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
			if (manager != null && manager.isActive()
					&& getCurrentFocus() != null) {
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				finish();
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		//当输入值改变的时候，请求推荐的疾病名
		String key=s.toString().trim();
		// Each non-blank change starts a new search task and shows the list; clearing the field
		// hides it.
		if(key!=null&&key.length()>0){
			diseaseListView.setVisibility(View.VISIBLE);
			DiseaseLoadTask task=new DiseaseLoadTask(this, this,key);
			task.execute();
		}else{
			diseaseListView.setVisibility(View.GONE);
		}
	}
	
	public void showDiseases(List<DiseaseEntity> data){
		// Each call builds a new adapter, replacing the suggestions shown before.
		HospitalHintAdapter adapter=new HospitalHintAdapter(this, data);
		diseaseListView.setAdapter(adapter);
	}

}
