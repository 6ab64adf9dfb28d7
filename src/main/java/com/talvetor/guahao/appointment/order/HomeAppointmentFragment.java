/*
 * Drives the appointment home screen: the user picks a hospital, then a department, then reaches a
 * doctor list. The same screen also offers search, area choice, self-diagnosis, followed doctors,
 * orders and a message inbox with an unread badge. The chosen hospital and department live in two
 * fields that are mirrored into GuahaoApplication, so a new instance reloads them through
 * initLastData. Results coded 2 and 3 in onActivityResult update the selection, repaint the two
 * rows through updateButtonState and move on to the next missing step. Between onStart and onStop
 * the fragment is registered with MessageManager so that incoming messages refresh the badge.
 */
package com.talvetor.guahao.appointment.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.appointment.city.CurrentAreaChooseActivity;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.department.DeptListActivity;
import com.talvetor.guahao.appointment.doctor.GuahaoDoctorListActivity;
import com.talvetor.guahao.appointment.hospital.HospitalBriefEntity;
import com.talvetor.guahao.appointment.hospital.HospitalListActivity;
import com.talvetor.guahao.common.PreferenceHelper;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.hospital.home.CityLocationListener;
import com.talvetor.guahao.hospital.home.CityLocator;
import com.talvetor.guahao.intelligent.SelfDiagnoseActivity;
import com.talvetor.guahao.message.MessageListActivity;
import com.talvetor.guahao.personal.me.AttentionDoctorActivity;
import com.talvetor.guahao.personal.me.MyOrdersActivity;
import com.talvetor.guahao.search.SearchEditActivity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.InjectView;

/**
 * Implements OnClickListener for every tappable view, dispatching on view id in onClick, and
 * PushMessageHandler so that MessageManager can call doHandlerMessage while the fragment is
 * registered.
 */
public class HomeAppointmentFragment extends BaseFragment implements
		View.OnClickListener, PushMessageHandler {

	/**
	 * SharedPreferences file name and key under which saveLastQuesting stores the last search text
	 * and readLastQuesting reads it back.
	 */
	private static final String SETTING_QUERY = "home_guahao_query";
	private static final String SETTING_QUEST = "quest";
	@Inject
	Application mApp;
	@Inject
	private ServerStub mStub;
	@InjectView(R.id.editSearch)
	private EditText mEditSearch;
	@InjectView(R.id.itemHospital)
	private View mItemHospital;
	@InjectView(R.id.itemSearch)
	private View mItemSearch;
	@InjectView(R.id.textHospitalCaption)
	private TextView mTextHospitalCaption;
	@InjectView(R.id.textHospital)
	private TextView mTextHospital;
	@InjectView(R.id.iconHospital)
	private ImageView iconHospitalIv;
	@InjectView(R.id.itemDept)
	private View mItemDept;
	@InjectView(R.id.iconDept)
	private ImageView iconDeptIv;
	@InjectView(R.id.textDeptCaption)
	private TextView mTextDeptCaption;
	@InjectView(R.id.textDept)
	private TextView mTextDept;
	@InjectView(R.id.btnGuahao)
	private View mBtnGuahao;

	@InjectView(R.id.guahao_message_num)
	private TextView numTv;
	@InjectView(R.id.next)
	private ImageView nextIv;

	@InjectView(R.id.home_guahao_bottom)
	private LinearLayout bottomLayout;

	@InjectView(R.id.home_guahao_bottom_1)
	private RelativeLayout diagnoseLayout;
	@InjectView(R.id.home_guahao_bottom_2)
	private RelativeLayout attentionLayout;
	@InjectView(R.id.home_guahao_bottom_3)
	private RelativeLayout profileLayout;

	@InjectView(R.id.home_guahao_bottom_1_new)
	private ImageView new1Iv;
	@InjectView(R.id.home_guahao_bottom_2_new)
	private ImageView new2Iv;
	@InjectView(R.id.home_guahao_bottom_3_new)
	private ImageView new3Iv;
	@InjectView(R.id.home_guahao_area)
	private View areaLayout;

	/**
	 * Current selections; null means not chosen yet, which updateButtonState shows as hint text
	 * and onGuahao treats as the next step to ask for.
	 */
	private Department mDepartment;
	private HospitalBriefEntity mHospEntity;
	private MessageManager messageManager;

	/**
	 * Set in onCreate and read by initGPSLocation for the one-time location flag.
	 */
	private PreferenceHelper spManager;
	private final String key_hosptial;
	private final String key_dept;

	/**
	 * Builds the two Bundle keys that onSaveInstanceState writes and onViewCreated reads to carry
	 * the selection across recreation.
	 */
	public HomeAppointmentFragment() {
		key_hosptial = "HomeAppointmentFragment_" + "key_hosptial";
		key_dept = "HomeAppointmentFragment_" + "key_dept";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setPageName("HomeAppointmentFragment");
		// onStart and onStop use this manager; onCreateView precedes onStart in the fragment
		// lifecycle, so it is set before the first registration.
		messageManager = MessageManager.getInstance(getActivity(), mStub);
		return inflater.inflate(R.layout.home_appointment_fragment_guahao,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (savedInstanceState != null) {
			mDepartment = (Department) savedInstanceState
					.getSerializable(key_dept);
			mHospEntity = (HospitalBriefEntity) savedInstanceState
					.getSerializable(key_hosptial);
		}
		// initLastData then assigns both fields from the application's last-used hospital and
		// department, and initController paints the rows from whatever values result.
		initLastData();
		initController();
		initActionBar();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede initGPSLocation, which reads the settings preferences through spManager.
		spManager = PreferenceHelper.getInstance(getActivity());
		initGPSLocation();
	}

	@Override
	public void onStart() {
		// Registering here and removing in onStop limits badge callbacks to the started period;
		// dealNum then re-reads the stored count so that changes made while unregistered are
		// shown.
		messageManager.addMessageHandler(this);
		dealNum();
		super.onStart();
	}

	@Override
	public void onStop() {
		messageManager.removeMessageHandler(this);
		super.onStop();
	}

	/**
	 * Created at construction, so it already exists when onCreate calls initGPSLocation; it is
	 * handed this fragment.
	 */
	private CityLocationListener cityListener = new CitySelectedListener(this);

	// Locates the city only the first time, then clears the flag
	private void initGPSLocation() {
		// A missing key counts as true, so location runs on the first launch; the flag is cleared
		// right after starting, whatever the location outcome, and commit writes it synchronously.
		if (spManager.getSettingsPreferences()
				.getBoolean("is_need_gps", true)) {
			new CityLocator().startLocation(getActivity(),cityListener, mStub);
			spManager.getSettingsPreferences()
					.edit()
					.putBoolean("is_need_gps",
							false).commit();
		}
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Either value may be null; the casts on restore then yield null as well.
		outState.putSerializable(key_dept, mDepartment);
		outState.putSerializable(key_hosptial, mHospEntity);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Shows the unread total from StorageManager only for a logged-in user. For example, 5 gives
	 * the unread icon and the text "5", 150 gives "99+", and 0 gives the read icon with the count
	 * hidden. A logged-out user gets the read icon and no count, and nextIv's visibility is left
	 * unchanged.
	 */
	private void dealNum() {
		if (mStub.isLoggedIn()) {
			int num = StorageManager.getInstance(getActivity())
					.getTotalBaseMessageNum();
			if (num > 0) {
				nextIv.setImageResource(R.drawable.home_message_unread_guahao);
				nextIv.setVisibility(View.VISIBLE);
				numTv.setVisibility(View.VISIBLE);
				if (num > 99)
					numTv.setText("99+");
				else
					numTv.setText("" + num);
			} else {
				nextIv.setImageResource(R.drawable.home_message_readed_guahao);
				nextIv.setVisibility(View.VISIBLE);
				numTv.setVisibility(View.GONE);
			}
		} else {
			nextIv.setImageResource(R.drawable.home_message_readed_guahao);
			numTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the last hospital and department held by GuahaoApplication, the same values that
	 * updateHospital and updateDepartment write.
	 */
	private void initLastData() {
		GuahaoApplication app = (GuahaoApplication) mApp;
		mHospEntity = app.getLastHospital();
		mDepartment = app.getLastDepartment();
	}

	/**
	 * Keeps the fragment field and the application copy in step; callers refresh the views
	 * separately with updateButtonState.
	 */
	private void updateHospital(HospitalBriefEntity hospitalBriefEntity) {
		GuahaoApplication app = (GuahaoApplication) mApp;
		mHospEntity = hospitalBriefEntity;
		app.setLastHospital(mHospEntity);
	}

	private void updateDepartment(Department department) {

		GuahaoApplication app = (GuahaoApplication) mApp;
		mDepartment = department;
		app.setLastDepartment(mDepartment);
	}

	/**
	 * Wires each clickable view to onClick, restores the last saved search text (null when none
	 * was saved) and paints the hospital and department rows.
	 */
	private void initController() {
		mItemHospital.setOnClickListener(this);
		mItemDept.setOnClickListener(this);
		mBtnGuahao.setOnClickListener(this);
		mItemSearch.setOnClickListener(this);
		mEditSearch.setText(readLastQuesting());
		mEditSearch.setOnClickListener(this);
		nextIv.setOnClickListener(this);
		diagnoseLayout.setOnClickListener(this);
		attentionLayout.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		updateButtonState();
	}

	private void initActionBar() {
		ActionBarHelper.setTitle(getActivity(), R.string.home_tab_guahao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Messages, followed doctors and orders require login; without it the user is sent to
		// LoginActivity instead.
		case R.id.next:
			if (mStub.isLoggedIn())
				turnToMessage();
			else
				startActivity(LoginActivity.createIntent());
			break;
		case R.id.editSearch:
		case R.id.itemSearch:
			onSearch();
			break;
		case R.id.itemHospital:
			onItemHospClick();
			break;
		case R.id.itemDept:
			onItemDeptClick();
			break;
		case R.id.btnGuahao:
			onGuahao();
			break;
		case R.id.home_guahao_area:
			onItemAreaClick();
			break;
		case R.id.home_guahao_bottom_1:
			turnToDiagnose();
			break;
		case R.id.home_guahao_bottom_2:
			if (mStub.isLoggedIn())
				turnToAttention();
			else
				startActivity(LoginActivity.createIntent());
			break;
		case R.id.home_guahao_bottom_3:
			if (mStub.isLoggedIn())
				turnToProfile();
			else
				startActivity(LoginActivity.createIntent());
			break;
		default:
			break;
		}
	}

	private void turnToDiagnose() {
		startActivity(new Intent(getActivity(), SelfDiagnoseActivity.class));
	}

	private void turnToAttention() {
		startActivity(new Intent(getActivity(), AttentionDoctorActivity.class));
	}

	private void turnToProfile() {
		startActivity(MyOrdersActivity.createIntent(getActivity(), 0));
	}

	private void turnToMessage() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), MessageListActivity.class);
		this.startActivity(intent);
	}

	/**
	 * A department list needs a hospital, so with none chosen only a hint toast appears; otherwise
	 * the list is launched through the host activity with request code 3, the code that
	 * onActivityResult handles.
	 */
	private void onItemDeptClick() {
		if (mHospEntity == null) {
			ToastUtils.show(getActivity(), R.string.home_firstly_choose_hospital_hint);
		} else {
			Intent intent = DeptListActivity.createIntent(getActivity(), mHospEntity, true);
			getActivity().startActivityForResult(intent, 3);
		}

	}

	private void onItemHospClick() {
		// Launched through the host activity with request code 2, the code matched in
		// onActivityResult.
		Intent intent = HospitalListActivity.createIntent(getActivity());
		getActivity().startActivityForResult(intent, 2);
	}

	private void onItemAreaClick() {
		Intent intent = CurrentAreaChooseActivity.createIntent(getActivity());
		getActivity().startActivity(intent);
		// Replaces the default transition with the area-select animations.
		getActivity().overridePendingTransition(R.anim.area_select_in,R.anim.area_select_back_out);
	}

	/**
	 * Asks for the first missing piece, hospital before department, and opens the doctor list only
	 * when both are set. Example: with a hospital set and the department null, it goes to
	 * onItemDeptClick.
	 */
	private void onGuahao() {
		if (mHospEntity == null) {
			onItemHospClick();
		} else if (mDepartment == null) {
			onItemDeptClick();
		} else {

			startActivity(GuahaoDoctorListActivity.createIntent(getActivity(), mDepartment));
		}
	}

	private void onSearch() {
		// Passes the server stub's current city and an empty string to the search screen.
		Intent toSearch = SearchEditActivity
				.createIntent(getActivity(), mStub.getCity(), "");
		startActivity(toSearch);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves the selection untouched.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 2: // hospital chosen
			// A new hospital invalidates the old department, so the department is cleared and the
			// department list opened at once. Trace: hospital A is picked, the department becomes
			// null, the rows repaint and code 3 is launched; that result then runs onGuahao, which
			// opens the doctor list because both are now set.
			updateHospital((HospitalBriefEntity) data.getSerializableExtra("com.lanberio.finddoctor.activity.extra.HOSPITAL_BRIEF_ENTITY"));
			updateDepartment(null);
			updateButtonState();
			onItemDeptClick();
			break;

		case 3: // department chosen
			updateDepartment((Department) data
					.getSerializableExtra("com.lanberio.finddoctor.activity.extra.DEPARTMENT_ENTITY"));
			updateButtonState();
			onGuahao();
			break;

		case 4: // search query
			// A null query leaves both the field and the stored text unchanged.
			String query = data.getStringExtra("query");
			if (query != null) {
				mEditSearch.setText(query);
				saveLastQuesting(query);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns null when nothing has been saved yet.
	 */
	public String readLastQuesting() {
		SharedPreferences shared = getActivity().getSharedPreferences(SETTING_QUERY,
				Context.MODE_PRIVATE);
		return shared.getString(SETTING_QUEST, null);

	}

	public void saveLastQuesting(String quest) {
		SharedPreferences shared = getActivity().getSharedPreferences(SETTING_QUERY,
				Context.MODE_PRIVATE);
		// commit writes synchronously, so a following readLastQuesting sees the new text.
		shared.edit().putString(SETTING_QUEST, quest).commit();
	}

	/**
	 * Shows each chosen name in green with a light icon, or hint text in gray with a dark icon
	 * when unset. The button stays enabled in every case, since onGuahao itself routes to the
	 * missing step.
	 */
	final void updateButtonState() {

		if (mHospEntity != null) {
			mTextHospitalCaption
					.setText(R.string.guahao_item_hosp_caption);
			mTextHospital.setText(mHospEntity.getHospName());
			mTextHospital.setTextColor(getResources().getColor(
					R.color.he_green_color));
			iconHospitalIv.setImageResource(R.drawable.gh_ic_hospital_light);
		} else {
			mTextHospitalCaption.setText(R.string.guahao_item_hosp_hint);
			mTextHospital.setText(R.string.guahao_item_hosp_hint1);
			mTextHospital.setTextColor(getResources().getColor(
					R.color.text_color_gray_light));
			iconHospitalIv.setImageResource(R.drawable.gh_ic_hospital_dark);
		}

		if (mDepartment != null) {
			mTextDeptCaption.setText(R.string.guahao_item_dept_caption);
			mTextDept.setText(mDepartment.getDeptName());
			mTextDept.setTextColor(getResources().getColor(R.color.he_green_color));
			iconDeptIv.setImageResource(R.drawable.gh_ic_dept_light);
		} else {
			mTextDeptCaption.setText(R.string.guahao_item_dept_hint);
			mTextDept.setText(R.string.guahao_item_dept_hint1);
			mTextDept.setTextColor(getResources().getColor(
					R.color.text_color_gray_light));
			iconDeptIv.setImageResource(R.drawable.gh_ic_dept_dark);
		}
		mBtnGuahao.setEnabled(true);
	}

	@Override
	public boolean doHandlerMessage(BaseMessage msg) {
		// every transfer type except 11 refreshes the unread count
		if (msg.getTransferType() != 11) {
			// Returning true reports the message as handled; for type 11 the method returns false
			// and leaves the badge alone.
			dealNum();
			return true;
		}
		return false;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
