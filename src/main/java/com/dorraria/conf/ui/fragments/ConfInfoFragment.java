package com.dorraria.conf.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.conference.res.LayoutIds;

/**
 * 会议中没有共享数据时显示的会议信息
 */
public class ConfInfoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Static layout only. Nothing is bound or registered, so nothing has to be released.
		return inflater.inflate(LayoutIds.fragment_conf_conf_info, container, false);
	}
}
