/*
 * Lists a department's doctors page by page, under a header line showing how many doctors were
 * found. The department and isGuahao flag travel through the fragment arguments. DoctorListLoader
 * reads them and mStub directly from this fragment's fields and writes back the total count, which
 * updateDoctorNum renders after each load. Tapping a row opens that doctor's home page with the
 * same isGuahao flag.
 */
package com.talvetor.guahao.appointment.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class GuahaoDoctorListFragment extends
		PagedItemListFragment<DoctorBriefEntity> {

	protected static final int DEFAULT_PAGE_SIZE = 10;
	@Inject
	ServerStub mStub;
	Department mDepartment;
	/**
	 * Written by DoctorListLoader and read by updateDoctorNum; stays 0 until a load finishes.
	 */
	int mDoctorToatlNum = 0;
	int isGuahao = 0;
	private static final String EXTRA_DEPARTMENT = "GuahaoDoctorListFragment.department";
	private TextView vDoctorToatlNum;

	// ------------------------Life Circle------------------------
	public static GuahaoDoctorListFragment newInstance(Department department,
			int isGuahao) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_DEPARTMENT, department);
		bundle.putInt("isGuahao", isGuahao);
		GuahaoDoctorListFragment fragment = new GuahaoDoctorListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Arguments are read before super.onViewCreated; if reading them throws, an empty
		// Department is used and isGuahao stays 0.
		try {
			mDepartment = (Department) getArguments().getSerializable(
					EXTRA_DEPARTMENT);
			isGuahao = getArguments().getInt("isGuahao");
		} catch (Exception e) {
			mDepartment = new Department();
		}
		super.onViewCreated(view, savedInstanceState);
		getListView().setDividerHeight(0);
		setEmptyView(getEmptyView());

		// vDoctorToatlNum is set only by initHeadView, which createAdapter calls, so that must
		// have run before this call.
		updateDoctorNum();
	}

	@Override
	public Loader<List<DoctorBriefEntity>> onCreateLoader(int id, Bundle args) {
		return new DoctorListLoader(this, getActivity(), items);
	}

	@Override
	public void onLoadFinished(Loader<List<DoctorBriefEntity>> loader,
			List<DoctorBriefEntity> data) {
		super.onLoadFinished(loader, data);
		updateDoctorNum();
	}

	// -----------------------Private Methods--------------------
	
	private void updateDoctorNum() {
		// The count is wrapped in a green font tag, inserted into the string resource and parsed
		// as HTML; for 12 doctors the inserted text is " 12 名" in green.
		String num = String.format(getResources().getString(
				R.string.doctor_list_headview_doctor_num), "<font color=#79ba39> "
				+ mDoctorToatlNum + " 名</font>");
		vDoctorToatlNum.setText(Html.fromHtml(num));
	}
	@Override
	protected String getNoDataIndication() {
		return null;
	}

	private View getEmptyView() {
		View emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.guahao_doctor_list_fragment_emptyview, null);
		return emptyView;
	}

	private void initHeadView() {
		View headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.guahao_doctor_list_fragment_headview, null);
		vDoctorToatlNum = (TextView) headView
				.findViewById(R.id.guahao_doctor_list_headview_doctornum);
		// Added as a non-selectable header, which shifts item positions by one in onListItemClick.
		getListView().addHeaderView(headView, null, false);
	}

	// ------------------Override PagedItemListFragment----------------
	@Override
	protected BaseListAdapter<DoctorBriefEntity> createAdapter(
			List<DoctorBriefEntity> data) {
		initHeadView();
		return new DoctorListAdapter(getActivity(), data);
	}

    /**位置从头部开始计数*/
  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
      super.onListItemClick(l, v, position, id);
      // Position 0 is the header and positions beyond items.size() are not doctor rows, so both
      // are ignored; a doctor row at position p is items[p - 1].
      if (position == 0) {
          return;
      } else if (position > items.size()) {
          return;
      }
      DoctorBriefEntity doctor = items.get(position - 1);
      Intent i = DoctorHomeActivity.createIntent(getActivity(), doctor
              .getDoctorId(), doctor.getDepartmentId(), doctor
              .getHospitalId(),isGuahao);
      startActivity(i);
  }
}
