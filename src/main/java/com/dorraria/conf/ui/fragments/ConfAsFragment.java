package com.dorraria.conf.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tb.base.ui.control.annotation.zoom.ImageZoomView;
import com.tb.conf.api.struct.TBSyncInfo;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * 桌面共享的批注
 */
public class ConfAsFragment extends ConfBaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with arguments, or this call throws. A missing "sync_info"
		// entry only skips the initial sync.
		TBSyncInfo syncInfo = getArguments().getParcelable("sync_info");
		if (null != syncInfo) {
			OnAntSyncInfoChanged(syncInfo);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(LayoutIds.fragment_conf_wb, container, false);
		// Set only here, after onCreate has already applied the sync info.
		mizvShareData = (ImageZoomView) rootView.findViewById(Id.izv_wb);
		mizvShareData.setAnnotate(this);
		return rootView;
	}
}
