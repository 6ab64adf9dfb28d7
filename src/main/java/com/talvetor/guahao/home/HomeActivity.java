package com.talvetor.guahao.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.guahao.application.AccountStorage;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.AccountService;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;
import com.talvetor.guahao.discovery.category.DiscoverMenuItem;
import com.talvetor.guahao.discovery.category.DiscoverMenuListener;
import com.talvetor.guahao.discovery.category.DiscoverMenuLoader;
import com.talvetor.im.echat.XmppServerImpl;
import com.lanberio.finddoctor.activity.R;

import java.util.List;
import java.util.Timer;

/**
 * 首页：挂号、咨询、发现、我 四个标签（魅族设备用 SmartBar 标签 MeizuHomeFragment，其它设备用 HomeFragment），
 * 启动时检查新版本和登录状态，推送通知打开时切换到 extra "page" 的标签并打开 extra "detail"，
 * 视频问诊等待中时显示提示条，连按两次返回键退出。
 */
public class HomeActivity extends BaseActivity2 implements View.OnClickListener {

	private static final String TAG_HOME = "TAG_HOME";

	@Inject
	ServerStub mStub;

	@Inject
	AccountService mHjkStub;

	boolean loggedIn = false;
	boolean initialized = false;
	boolean backPressed = false;
	/**
	 * true means the reset timer may still be armed. It turns false once armed and is never set
	 * back to true here.
	 */
	boolean exitTimerStarted = true;

	View videoInviteTip;
	Handler messageHandler = new HideViewHandler(this);
	VideoOrderDetailEntity videoOrderDetail;

	private Timer exitTimer = new Timer();
	private boolean isMeizu = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gh_activity_home);
		videoInviteTip = findViewById(R.id.home_video_invite_tip);
		videoInviteTip.setOnClickListener(this);

		// MANUFACTURER can be null. The match ignores case, so "Meizu" and "MEIZU" both count.
		isMeizu = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("meizu");
		int page = getIntent().getIntExtra("page", 0);
		// On recreation the framework restores the TAG_HOME fragment itself. Adding it again would
		// stack two.
		if (savedInstanceState == null) {
			Fragment fragment = isMeizu ? MeizuHomeFragment.createInstance(page) : HomeFragment.createInstance(page);
			getSupportFragmentManager().beginTransaction().add(R.id.home_content, fragment, TAG_HOME).commit();
		}

		new InitStubTask(this, this).execute();
		// The update check runs only when the launch intent carries isShow=true.
		initialized = getIntent().getBooleanExtra("isShow", false);
		if (initialized) {
			new CheckUpdateTask(this, this).execute();
		}
		new LoginCheckTask(this, this).execute();
		openDetail(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Defaults to -1, so an intent without "page" keeps the current tab. onCreate defaults to
		// 0 instead.
		int page = intent.getIntExtra("page", -1);
		if (page >= 0) {
			turnToFragment(page);
		}
		openDetail(intent);
	}

	/**
	 * 推送通知带来的下一级页面
	 */
	private void openDetail(Intent intent) {
		Intent detail = intent.getParcelableExtra("detail");
		if (detail != null) {
			// Removed before starting, so the same intent read again through getIntent() does not
			// open the detail twice.
			intent.removeExtra("detail");
			startActivity(detail);
		}
	}

	private Fragment getHomeFragment() {
		return getSupportFragmentManager().findFragmentByTag(TAG_HOME);
	}

	private void turnToFragment(int page) {
		Fragment fragment = getHomeFragment();
		if (fragment instanceof HomeFragment) {
			((HomeFragment) fragment).turnToFragment(page);
		} else if (fragment instanceof MeizuHomeFragment) {
			((MeizuHomeFragment) fragment).turnToFragment(page);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment fragment = getHomeFragment();
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 当前版本低于服务器要求的最低版本（最低版本为 主版本.次版本 形式的数字）
	 */
	boolean isVersionBelow(double lowestVersion) {
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			String[] parts = versionName.split("\\.");
			String current = parts.length > 1 ? parts[0] + "." + parts[1] : parts[0];
			return Double.parseDouble(current) < lowestVersion;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// Any failure to read or parse the version returns false, so no update is forced.
		return false;
	}

	/**
	 * 加载发现菜单，有未查看的菜单时发现标签显示红点
	 */
	void loadDiscoveryData() {
		new DiscoverMenuLoader(this, false, false, new DiscoverMenuListener() {
			@Override
			public void onLoaded(List<DiscoverMenuItem> items) {
				boolean redFlag = false;
				if (items != null) {
					for (DiscoverMenuItem item : items) {
						// A single unchecked item is enough for the red dot.
						if (!item.isChecked()) {
							redFlag = true;
						}
					}
				}
				// The menu can finish loading after the activity has started finishing.
				if (isFinishing()) {
					return;
				}
				Fragment fragment = getHomeFragment();
				if (fragment instanceof HomeFragment) {
					((HomeFragment) fragment).setTageType(redFlag);
				} else if (fragment instanceof MeizuHomeFragment) {
					((MeizuHomeFragment) fragment).setTageType(redFlag);
				}
			}

			@Override
			public void onError(Exception e) {
			}
		}).execute();
	}

	/**
	 * 登录检查结果（LoginCheckTask 在已登录时调用）：登录IM，查询等待中的视频问诊，再加载发现菜单
	 */
	void onLoggedIn() {
		AccountStorage accountStorage = ((GuahaoApplication) getApplication()).getAccountStorage();
		// The IM login uses the stored user id and token.
		XmppServerImpl.startIm(getApplicationContext(), accountStorage.getUserId(), accountStorage.getToken());
		new VideoOrderLoadTask(this, new ShowEntryCallback(this)).execute();
		loadDiscoveryData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_video_invite_tip:
			videoInviteTip.setVisibility(View.GONE);
			// Drops the pending message 1, since the tip is already hidden.
			messageHandler.removeMessages(1);
			if (videoOrderDetail != null) {
				startActivity(VideoOrderDetailActivity.intentForDetail(videoOrderDetail, false));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// A second press before the flag is reset exits.
		if (backPressed) {
			finish();
			return;
		}
		backPressed = true;
		ToastUtils.show(this, "再按一次退出程序");
		// ResetFlagsTask is scheduled 2000 ms after the first press, and only once.
		if (exitTimerStarted) {
			exitTimerStarted = false;
			exitTimer.schedule(new ResetFlagsTask(this), 2000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending reset task. A cancelled Timer cannot schedule again.
		exitTimer.cancel();
		messageHandler.removeMessages(1);
	}
}
