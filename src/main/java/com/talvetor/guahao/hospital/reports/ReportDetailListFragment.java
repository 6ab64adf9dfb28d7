/*
 * Shows a list of ReportDetailEntity items through ReportDetailAdapter. The list is handed in by
 * newInstance and written to the saved-state bundle. When the fragment is recreated, onViewCreated
 * reads it back before the adapter is built.
 */
package com.talvetor.guahao.hospital.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailListFragment extends RoboSherlockListFragment implements
		AdapterView.OnItemClickListener {

	private ReportDetailAdapter adapter;
	private ArrayList<ReportDetailEntity> reportList;

	public static ReportDetailListFragment newInstance(
			List<ReportDetailEntity> detail) {
		ReportDetailListFragment f = new ReportDetailListFragment();
		// The list is kept in a field rather than in fragment arguments, and the cast requires
		// callers to pass an ArrayList.
		f.reportList = (ArrayList<ReportDetailEntity>) detail;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.reports_detail_list, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// On recreation the field set by newInstance is gone, so the bundle copy is the only
		// source.
		if (savedInstanceState != null) {
			reportList = (ArrayList<ReportDetailEntity>) savedInstanceState
					.get("ReportDetailListFragment");
		}
		adapter = new ReportDetailAdapter(getActivity(), reportList);
		setListAdapter(adapter);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("ReportDetailListFragment", reportList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
