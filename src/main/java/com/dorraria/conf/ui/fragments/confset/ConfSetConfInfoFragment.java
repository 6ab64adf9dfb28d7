package com.dorraria.conf.ui.fragments.confset;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorraria.base.app.TbConfClientGlobalApp;
import com.tb.conf.api.TBConfMgr;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * 设置菜单中的会议信息：主题、会议号、开始日期和时间
 */
public class ConfSetConfInfoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(LayoutIds.fragment_conf_settings_conf_info, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TBConfMgr tbConfMgr = TbConfClientGlobalApp.getInstance().getConfApi().getTbConfMgr();
		((TextView) view.findViewById(Id.info_tv_meeting_topic)).setText(tbConfMgr.ConfGetMeetingTopic());
		((TextView) view.findViewById(Id.info_tv_meeting_id)).setText(String.valueOf(tbConfMgr.ConfGetConfID()));
		// 开始时间的格式为“日期 时间”
		String szStartTime = tbConfMgr.ConfGetMeetingStartTime();
		String szDate = "";
		String szTime = "";
		if (null != szStartTime) {
			// Splits at the first space. "A  B" gives date "A", and trim turns the rest into time
			// "B".
			int nIndex = szStartTime.indexOf(' ');
			// A leading space (index 0) or no space keeps the whole string as the date and leaves
			// the time empty.
			if (nIndex > 0) {
				szDate = szStartTime.substring(0, nIndex);
				szTime = szStartTime.substring(nIndex + 1).trim();
			} else {
				szDate = szStartTime;
			}
		}
		((TextView) view.findViewById(Id.info_tv_start_date)).setText(szDate);
		((TextView) view.findViewById(Id.info_tv_start_time)).setText(szTime);
		view.findViewById(Id.conf_info_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pops this page off the child back stack that ConfSetMainFragment._showChild
				// pushed it onto.
				getFragmentManager().popBackStack();
			}
		});
	}
}
