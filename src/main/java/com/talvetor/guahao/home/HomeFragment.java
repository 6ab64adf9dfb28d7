package com.talvetor.guahao.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.google.inject.Inject;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.appointment.order.HomeAppointmentFragment;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.push.receiver.NotificationHelper;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.consult.after.followupvisit.ConsultHomeFragment;
import com.talvetor.guahao.discovery.HomeDiscoveryFragment;
import com.talvetor.guahao.personal.HomeMeFragment;
import com.lanberio.finddoctor.activity.R;

/**
 * 首页底部标签（非魅族设备）：RadioGroup 切换 挂号/咨询/发现/我，"我" 需要先登录
 */
public class HomeFragment extends BaseFragment {

	/**
	 * Tags and tab ids are parallel arrays indexed by tab position: 0 appointments, 1 consult, 2
	 * discovery, 3 me.
	 */
	private static final String TAG_GUAHAO = "TAG_GUAHAO";
	private static final String TAG_ZIXUN = "TAG_ZIXUN";
	private static final String TAG_DISCOVERY = "TAG_DISCOVERY";
	private static final String TAG_BINLI = "TAG_BINLI";
	private static final String[] TAGS = { TAG_GUAHAO, TAG_ZIXUN, TAG_DISCOVERY, TAG_BINLI };
	private static final int[] TAB_IDS = { R.id.home_tab_guahao, R.id.home_tab_consult, R.id.home_tab_discovery,
			R.id.home_tab_me };

	private HomeAppointmentFragment homeFragment;
	private ConsultHomeFragment consultHomeFragment;
	private HomeDiscoveryFragment discoverFragment;
	private HomeMeFragment homeMeFragment;

	private RadioGroup tabGroup;
	private View discoveryPoint;
	/**
	 * Starts at -1 so the first startFragment call always runs, even for position 0.
	 */
	private int currentPosition = -1;
	/**
	 * Tab to check again if login for "me" is cancelled. It is never -1, so it can index TAB_IDS.
	 */
	private int lastPosition = 0;

	@Inject
	ServerStub mStub;

	public static HomeFragment createInstance(int page) {
		HomeFragment fragment = new HomeFragment();

		Bundle args = new Bundle();
		args.putInt("page", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gh_fragment_home_tabs, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		NotificationHelper.getInstance(getActivity()).cancelNotification();
		tabGroup = (RadioGroup) view.findViewById(R.id.home_tab_group);
		discoveryPoint = view.findViewById(R.id.home_tab_discovery_point);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		// A missing "page" argument opens the first tab.
		int page = getArguments() == null ? 0 : getArguments().getInt("page", 0);
		turnToFragment(page);
	}

	/**
	 * Maps a RadioButton id to its tab position. An unknown id gives -1.
	 */
	final int getTabPositionById(int checkedId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 显示第 position 个标签的页面；"我" 未登录时先去登录（结果在 onActivityResult 的请求码 0）
	 */
	final void startFragment(int position) {
		// Re-selecting the shown tab does not rebuild its fragment.
		if (position == currentPosition) {
			return;
		}
		// Opening "me" while logged out leaves currentPosition unchanged. The tab is only shown
		// once login returns RESULT_OK.
		if (position == 3 && !mStub.isLoggedIn()) {
			lastPosition = currentPosition < 0 ? 0 : currentPosition;
			getActivity().startActivityForResult(LoginActivity.createIntent(), 0);
			return;
		}
		currentPosition = position;
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.home_tab_content, getFragmentForPosition(position), TAGS[position]);
		// Allowing state loss keeps the commit from throwing when it runs after state was saved,
		// for example on return from login.
		ft.commitAllowingStateLoss();
	}

	/**
	 * Each tab fragment is created on first use and then reused. Any position other than 1 to 3
	 * falls back to the appointment tab.
	 */
	private Fragment getFragmentForPosition(int position) {
		switch (position) {
		case 1:
			if (consultHomeFragment == null) {
				consultHomeFragment = new ConsultHomeFragment();
			}
			return consultHomeFragment;
		case 2:
			if (discoverFragment == null) {
				discoverFragment = HomeDiscoveryFragment.newInstence();
			}
			return discoverFragment;
		case 3:
			if (homeMeFragment == null) {
				homeMeFragment = new HomeMeFragment();
			}
			return homeMeFragment;
		default:
			if (homeFragment == null) {
				homeFragment = new HomeAppointmentFragment();
			}
			return homeFragment;
		}
	}

	public void turnToFragment(int page) {
		// Out-of-range pages are clamped to the first tab.
		if (page < 0 || page >= TAB_IDS.length) {
			page = 0;
		}
		// RadioGroup.check() on the already checked id fires no change event, so the fragment is
		// started directly here.
		if (tabGroup.getCheckedRadioButtonId() == TAB_IDS[page]) {
			startFragment(page);
		} else {
			tabGroup.check(TAB_IDS[page]);
		}
	}

	public void setTageType(boolean redFlag) {
		// May be called before onViewCreated, while the red dot view is still null.
		if (discoveryPoint != null) {
			discoveryPoint.setVisibility(redFlag ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				startFragment(3);
			} else {
				// Login was cancelled or failed, so the radio selection goes back to the tab shown
				// before.
				tabGroup.check(TAB_IDS[lastPosition]);
			}
			break;
		default:
			// Other request codes are forwarded only to the appointment, me and discovery
			// fragments that already exist.
			if (homeFragment != null) {
				homeFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (homeMeFragment != null) {
				homeMeFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (discoverFragment != null) {
				discoverFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}
}
