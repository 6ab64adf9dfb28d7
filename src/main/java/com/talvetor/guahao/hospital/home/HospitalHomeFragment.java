/*
 * Hospital home screen showing the hospital's name, details, picture and a grid of feature
 * modules, plus a favorite toggle. onViewCreated reads the hospital id from the arguments or the
 * saved state and starts HospitalHomeLoader. That loader fills entity, brief and faverId, then
 * calls showInfo, showScroll and dealCollect back on this fragment. A grid tap maps a module's
 * action string to a screen, and some actions require login first. A successful login return
 * reloads the favorite id, and an empty faverId means the hospital is not a favorite.
 */
package com.talvetor.guahao.hospital.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.appointment.department.DeptListActivity;
import com.talvetor.guahao.appointment.hospital.HospitalBriefEntity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.NoScrollGridView;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.common.view.ConfirmDialog;
import com.talvetor.guahao.common.view.ConfirmListener;
import com.talvetor.guahao.hospital.navigation.HospitalNavigationActivity;
import com.talvetor.guahao.common.utils.NetworkUtils;
import com.talvetor.guahao.hospital.prescription.QueryPrescriptionListActivity;
import com.talvetor.guahao.hospital.reports.GetReports;
import com.talvetor.guahao.hospital.wait.WaittingDiagnose;
import com.talvetor.guahao.intelligent.SelfDiagnoseActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class HospitalHomeFragment extends RoboSherlockFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, ConfirmListener {
	private String Guice_Key = "key_hospital_home";
	private boolean hasNavigation = false;
	/**
	 * Every login launch uses this request code, and onActivityResult matches on it.
	 */
	private final int RequestCode_Login = 1;

	/**
	 * Bundle keys; key_hospitalId is used both for the arguments and for the saved state.
	 */
	private static final String key_hospitalId = "com.talvetor.guahao.hospital.HospitalHomeFragment.key_hospitalId";
	private static final String key_brief = "com.talvetor.guahao.hospital.HospitalHomeFragment.key_brief";
	private static final String key_entity = "com.talvetor.guahao.hospital.HospitalHomeFragment.key_entity";
	/**
	 * These package-private fields are read and written directly by the loader and task classes in
	 * this package.
	 */
	String hospitalId;
	HospitalEntity entity;
	@InjectView(R.id.hospital_home_collect)
	private ImageView collectIv;
	@InjectView(R.id.hospital_home_back)
	private ImageView backIv;
	@InjectView(R.id.hospital_modules_scroll)
	private NoScrollGridView modulesView;
	@InjectView(R.id.hospital_home_pic_iv)
	ImageView hospitalIv;
	@InjectView(R.id.hospital_home_name_tv)
	private TextView nameTv;
	@InjectView(R.id.hospital_home_level_tv)
	private TextView levelTv;
	@InjectView(R.id.hospital_home_father)
	ScrollView fatherView;
	@InjectView(R.id.hospital_home_rank)
	private TextView rankTv;
	@InjectView(R.id.hospital_home_num_tv)
	private TextView numTv;
	@InjectView(R.id.hospital_home_num_info)
	private TextView infoTv;
	/**
	 * Favorite record id, where an empty string means not favorited. HospitalHomeLoader sets it
	 * from the entity's location value.
	 */
	String faverId;
	private GuahaoApplication app;
	@Inject
	ServerStub mStub;
	/**
	 * Built by HospitalHomeLoader from the entity, passed to DeptListActivity, and saved and
	 * restored with the instance state.
	 */
	HospitalBriefEntity brief;


	/**
	 * The id is stored with putSerializable and read back with getString in onViewCreated.
	 */
	public static Fragment getInstance(String id) {
		Fragment ret = new HospitalHomeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(key_hospitalId, id);
		ret.setArguments(bundle);
		return ret;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View ret = (View) inflater.inflate(R.layout.hospital_home_fragment,
				null);
		return ret;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		app = (GuahaoApplication) getActivity().getApplication();
		// On first creation only the id comes from the arguments. On recreation, brief and entity
		// are restored too, but the loader below still runs and overwrites them.
		if (savedInstanceState == null) {
			hospitalId = getArguments().getString(key_hospitalId);
		} else {
			brief = (HospitalBriefEntity) savedInstanceState
					.getSerializable(key_brief);
			hospitalId = savedInstanceState.getString(key_hospitalId);
			entity = (HospitalEntity) savedInstanceState
					.getSerializable(key_entity);
		}
		backIv.setOnClickListener(this);
		collectIv.setOnClickListener(this);
		// The load runs every time the view is created, including after a restore.
		HospitalHomeLoader loader = new HospitalHomeLoader(this, getActivity());
		loader.execute();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(key_brief, brief);
		outState.putSerializable(key_entity, entity);
		outState.putString(key_hospitalId, hospitalId);

	}

	/**
	 * Shows the filled or empty favorite icon depending on whether faverId is empty; it must run
	 * after faverId is set.
	 */
	final void dealCollect() {
		if (faverId.equals("")) {
			collectIv
					.setImageResource(R.drawable.hospital_home_collect_false);
		} else {
			collectIv.setImageResource(R.drawable.hospital_home_collect_true);
		}
	}

	/**
	 * Appends four always-available action names to the list it is given (so the caller's list
	 * changes), then builds one module per title in the resource arrays. Each module is enabled
	 * only if its action appears in that list. The description and action arrays must be
	 * index-aligned with the titles and at least as long.
	 */
	final ArrayList<HospitalModules> dealModules(ArrayList<String> actions) {
		actions.add("daohang");
		actions.add("yisheng");
		actions.add("yuyue");
		actions.add("jianjie");
		String[] titles = getResources().getStringArray(
				R.array.hospital_modules_title);
		String[] descriptions = getResources().getStringArray(
				R.array.hospital_modules_description);
		String[] rawActions = getResources().getStringArray(
				R.array.hospital_modules_action);
		ArrayList<HospitalModules> ret = new ArrayList<HospitalModules>();
		for (int i = 0; i < titles.length; i++) {
			HospitalModules module = new HospitalModules();
			module.setTitle(titles[i]);
			module.setDescription(descriptions[i]);
			String tempString = rawActions[i];
			module.setAction(tempString);
			module.setEnabled(actions.contains(tempString));
			ret.add(module);
		}
		return ret;
	}

	final void showInfo(HospitalEntity object) {
		nameTv.setText(object.getName());
		levelTv.setText(object.getPhone());
		rankTv.setText(object.getWebsite());
		// A null or empty count is shown as 0.
		if (object.getAppraiseCount() == null
				|| object.getAppraiseCount().equals("")) {
			numTv.setText("0");
		} else {
			numTv.setText(dealNum(object.getAppraiseCount()));
		}
		infoTv.setVisibility(View.VISIBLE);

	}

	private String dealNum(String object) {
		try {
			int ini = Integer.parseInt(object);
			if (ini < 10000) {
				return object;
			}
			ini = ini / 1000;
			if (ini % 10 == 0) {
				object = ini / 10 + "\u4e07";
			} else {
				object = ini / 10 + "." + ini % 10 + "\u4e07";
			}
		} catch (Exception e) {
			return object;
		}
		return object;
	}

	final void showScroll(HospitalEntity object) {
		// The grid adapter is built from the entity's module list, and onItemClick indexes that
		// same list by position.
		HospitalModulesAdapter adapter = new HospitalModulesAdapter(
				getActivity(), object.getModules());
		modulesView.setAdapter(adapter);
		modulesView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position maps directly into entity's module list, so entity must already be set; the
		// loader sets it before showScroll runs.
		HospitalModules module = (HospitalModules) entity.getModules().get(position);
		if (module.isEnabled()) {
			dealAction(module.getAction());
		} else {
			ToastUtils.showTopToast(getSherlockActivity(),
					R.string.hospital_modules_unopen);
		}
	}

	/**
	 * The action string from the resource array picks the destination. paihao, baogaodan and
	 * chufang require login, and without it they open the login screen with RequestCode_Login.
	 * Unknown actions do nothing.
	 */
	private void dealAction(final String action) {
		if ("yuyue".equals(action)
				|| "yisheng".equals(action)) {
			// The check is on entity but brief is what gets passed; the loader sets both.
			if(entity != null) {
				startActivity(DeptListActivity.createIntent(getActivity(), brief, false));
			}
		} else if ("paihao".equals(action)) {
			if (mStub.isLoggedIn()) {
				Intent goWaitting = new Intent(getActivity(),
						WaittingDiagnose.class);
				goWaitting.putExtra("HospitalId", hospitalId);
				startActivity(goWaitting);
			} else {
				startActivityForResult(LoginActivity.createIntent(),
						RequestCode_Login);
			}
		} else if ("baogaodan".equals(action)) {
			if (mStub.isLoggedIn()) {
				Intent getReportIntent = new Intent(getActivity(),
						GetReports.class);
				getReportIntent.putExtra("HospitalId", hospitalId);
				startActivity(getReportIntent);
			} else {
				startActivityForResult(LoginActivity.createIntent(),
						RequestCode_Login);
			}
		} else if ("chufang".equals(action)) {
			if (mStub.isLoggedIn()) {
				Intent getReportIntent = new Intent(getActivity(),
						QueryPrescriptionListActivity.class);
				getReportIntent.putExtra("HospitalId", hospitalId);
				startActivity(getReportIntent);
			} else {
				startActivityForResult(LoginActivity.createIntent(),
						RequestCode_Login);
			}
		} else if ("daohang".equals(action)) {
			turnMap();
		} else if ("jianjie".equals(action)) {
			startActivity(HospitalBrief.createIntent(getActivity(), entity));
		} else if ("fenzhen".equals(action)) {
			Intent intent = new Intent(getActivity(), SelfDiagnoseActivity.class);
			intent.putExtra("hospitalId", hospitalId);
			startActivity(intent);
		}
	}

	/**
	 * The map opens directly only when the network is available. Otherwise a confirm dialog
	 * appears, and its sure() opens the same map screen.
	 */
	private void turnMap() {
		boolean isNetEnbale = NetworkUtils
				.isNetworkAvailable(getActivity());
		if (isNetEnbale) {
			Intent navigation = HospitalNavigationActivity.newIntent(
					getActivity(), entity);
			startActivity(navigation);
		} else {
			promptDialog();
		}
	}

	@SuppressLint("ResourceAsColor")
	private void promptDialog() {
		ConfirmDialog dialog = new ConfirmDialog(
				getActivity());
		String message = getResources().getString(
				R.string.hospital_home_navigation_prompt);
		String sure = getResources().getString(
				R.string.hospital_home_navigation_prompt_sure);
		String no = getResources().getString(
				R.string.hospital_home_navigation_prompt_cancle);
		dialog.setColors(R.color.common_text_green, R.color.common_color_red,
				R.color.common_color_gray);
		// This fragment is the ConfirmListener: sure opens navigation and cancle does nothing.
		dialog.show(message, sure, no, this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hospital_home_back:
			getActivity().finish();
			break;
		case R.id.hospital_home_collect:
			collectClick();
			break;
		}

	}

	/**
	 * When logged in, an empty faverId adds a favorite and any other value offers deletion. When
	 * logged out, it opens login, and onActivityResult then reloads the favorite id.
	 */
	private void collectClick() {
		if (mStub.isLoggedIn()) {
			if ("".equals(faverId)) {
				addHospFav();
			} else {
				showDeleteDialog();
			}
		} else {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, RequestCode_Login);
		}

	}

	private void showDeleteDialog() {
		// The dialog's list click listener is replaced with FavDialogListener, so that row 0 calls
		// deleteFav.
		ListDialog dialog = new ListDialog(getActivity(),
				new UnfollowDialog(this, getActivity(), true));
		dialog.getListView().setOnItemClickListener(
				new FavDialogListener(this,dialog));
	}

	private void addHospFav() {
		FollowHospitalTask task = new  FollowHospitalTask(
				this, getActivity());
		task.execute();
	}

	final void deleteFav() {
		UnfollowHospitalTask task = new  UnfollowHospitalTask(
				this, getActivity());
		task.execute();
	}

	@Override
	public void sure() {
		Intent navigation = HospitalNavigationActivity.newIntent(
				getActivity(), entity);
		startActivity(navigation);
	}

	@Override
	public void cancle() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from login reloads the favorite id; other results are ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == RequestCode_Login) {
			FavorIdLoadTask task = new  FavorIdLoadTask(this,
					getActivity());
			task.execute();
		}
	}

}
