/*
 * Shows the settings list: the app version, a new-features entry, feedback and sign-out. When the
 * view is created, it reads the installed version from the package manager and starts an automatic
 * version check. Clicks start a manual check, the features task, the feedback page, or a
 * confirmation dialog that leads to the sign-out task. The version-check task reports back through
 * onCheckVersionResult, which compares the installed version code with the server's and either
 * offers a download or says the app is up to date.
 */
package com.talvetor.guahao.personal.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.application.AccountStorage;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.setting.update.VersionInfo;
import com.talvetor.guahao.updateVersion.NewVersionDownloadService;
import com.lanberio.finddoctor.activity.R;

/**
 * 设置：检查新版本、新功能介绍、意见反馈、退出登录
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

	@Inject
	ServerStub stub;

	MessageManager messageManager;

	AccountStorage saveUtil;

	ImageView versionIv;

	TextView versionTv;

	private View signOutBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gh_fragment_setting_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		messageManager = MessageManager.getInstance(getActivity(), stub);
		saveUtil = ((GuahaoApplication) getActivity().getApplication()).getAccountStorage();
		versionIv = (ImageView) view.findViewById(R.id.setting_version_new);
		versionTv = (TextView) view.findViewById(R.id.setting_version_name);
		signOutBtn = view.findViewById(R.id.setting_sign_out);
		view.findViewById(R.id.setting_version).setOnClickListener(this);
		view.findViewById(R.id.setting_features).setOnClickListener(this);
		view.findViewById(R.id.setting_feedback).setOnClickListener(this);
		signOutBtn.setOnClickListener(this);
		// The version name gets a "V" prefix. If the package info cannot be read, the label is
		// just "V".
		versionTv.setText("V" + getAPKVersion());
		// Sign-out is visible only when logged in. This is decided once, when the view is created.
		signOutBtn.setVisibility(stub.isLoggedIn() ? View.VISIBLE : View.GONE);
		// false marks this as the automatic check on opening. The click handler passes true for a
		// check the user asked for.
		new VersionCheckTask(this, getActivity(), false).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_version:
			new VersionCheckTask(this, getActivity(), true).execute();
			break;
		case R.id.setting_features:
			new FeaturesTask(this, getActivity()).execute();
			break;
		case R.id.setting_feedback:
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
			break;
		case R.id.setting_sign_out:
			// Signing out needs confirmation. The task starts only from the positive button, and
			// "取消" uses a null listener, which just closes the dialog.
			new AlertDialog.Builder(getActivity()).setMessage("确定退出登录？")
					.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							new SignOutTask(SettingFragment.this, getActivity()).execute();
						}
					}).setNegativeButton("取消", null).create().show();
			break;
		default:
			break;
		}
	}

	/**
	 * This returns null when the package lookup fails. Both getters below map that null to a
	 * fallback.
	 */
	private PackageInfo getPackageInfo() {
		try {
			return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	String getAPKVersion() {
		PackageInfo info = getPackageInfo();
		return info == null ? "" : info.versionName;
	}

	/**
	 * If the package info is missing, this returns 0, so any positive server version code counts
	 * as newer.
	 */
	int getVersionCode() {
		PackageInfo info = getPackageInfo();
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * 手动检查版本的结果：有新版本时询问是否下载，否则提示已是最新版本
	 */
	void onCheckVersionResult(final VersionInfo info) {
		// Only version codes are compared. For example, installed 12 against server 13 opens the
		// dialog, while 13 against 13 shows "已是最新版本".
		if (getVersionCode() < info.getVersionCode()) {
			new AlertDialog.Builder(getActivity()).setTitle("发现新版本")
					.setMessage("版本号：" + info.getVersionName() + "\n" + "更新内容：" + info.getUpdateContent())
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The download runs in the download service, started with the link
							// from the server's version info.
							getActivity().startService(
									NewVersionDownloadService.newIntent(getActivity(), info.getDownloadLink()));
						}
					}).setNegativeButton("取消", null).create().show();
		} else {
			ToastUtils.show(getActivity(), "已是最新版本");
		}
	}
}
