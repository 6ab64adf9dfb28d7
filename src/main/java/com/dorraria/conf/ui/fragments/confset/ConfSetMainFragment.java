package com.dorraria.conf.ui.fragments.confset;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.api.ConfConfigEvent;
import com.tb.conf.api.TBConfMgr;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * 右侧滑动菜单：会议设置（接收远端视频、视频质量、跟随会议、会议信息、参会人列表、退出会议）
 */
public class ConfSetMainFragment extends Fragment implements View.OnClickListener {

	/**
	 * 设置菜单的操作交给会议界面
	 */
	public interface IConfSlideMenuCallback {
		void closeSlideMenu();
		void exitConf();
		void adjustVideoBitrate(int checkedId);
		void receiveRemoteVideo(boolean bReceive);
	}

	public static ConfSetMainFragment newInstance() {
		return new ConfSetMainFragment();
	}

	private TBConfMgr mTbConfMgr = null;
	private ConfConfigEvent mconfConfigEvent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looked up once. The listeners set in onViewCreated use these references.
		mTbConfMgr = TbConfClientGlobalApp.getInstance().getConfApi().getTbConfMgr();
		mconfConfigEvent = TbConfClientGlobalApp.getInstance().getConfApi().getConfConfigEvent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(LayoutIds.fragment_conf_set_main, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		CompoundButton toggleRemoteVideo = (CompoundButton) view.findViewById(Id.settings_more_toggle_remote_video);
		// The state is set before the listener is attached, so the initial value is not reported
		// back as a user change.
		toggleRemoteVideo.setChecked(mconfConfigEvent.isRemoteVideoAccept());
		toggleRemoteVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (getActivity() instanceof IConfSlideMenuCallback) {
					((IConfSlideMenuCallback) getActivity()).receiveRemoteVideo(isChecked);
				}
			}
		});

		RadioGroup rgVideoByte = (RadioGroup) view.findViewById(Id.settings_more_rg_video_byte);
		// The raw checked view id is passed on unchanged. The host maps it to a bitrate.
		rgVideoByte.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (getActivity() instanceof IConfSlideMenuCallback) {
					((IConfSlideMenuCallback) getActivity()).adjustVideoBitrate(checkedId);
				}
			}
		});

		CompoundButton toggleSynchr = (CompoundButton) view.findViewById(Id.settings_more_toggle_synchr);
		// Same order as above: setChecked first, or the stored value would be written back through
		// ConfSetFollowConference.
		toggleSynchr.setChecked(mTbConfMgr.ConfGetFollowConference());
		toggleSynchr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mTbConfMgr.ConfSetFollowConference(isChecked);
			}
		});

		view.findViewById(Id.settings_more_layout_conf_info).setOnClickListener(this);
		view.findViewById(Id.settings_more_layout_people_list).setOnClickListener(this);
		view.findViewById(Id.settings_more_bt_exit).setOnClickListener(this);
		view.findViewById(Id.more_set_tv_title).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (Id.settings_more_layout_conf_info == v.getId()) {
			_showChild(new ConfSetConfInfoFragment());
		} else if (Id.settings_more_layout_people_list == v.getId()) {
			_showChild(new ConfSetConfUserListFragment());
		} else if (getActivity() instanceof IConfSlideMenuCallback) {
			if (Id.settings_more_bt_exit == v.getId()) {
				((IConfSlideMenuCallback) getActivity()).exitConf();
			} else if (Id.more_set_tv_title == v.getId()) {
				((IConfSlideMenuCallback) getActivity()).closeSlideMenu();
			}
		}
	}

	// 会议信息、参会人列表显示在设置菜单之上，返回时弹出
	private void _showChild(Fragment fragment) {
		// Added, not replaced, so the menu stays underneath. commitAllowingStateLoss lets a click
		// commit even after state is saved, at the cost of losing the transaction on restore.
		getChildFragmentManager().beginTransaction()
				.add(Id.container_right, fragment)
				.addToBackStack(null)
				.commitAllowingStateLoss();
	}
}
