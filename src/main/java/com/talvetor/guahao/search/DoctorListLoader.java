/*
 * Loads one page of doctor search results for RelativeDoctorFragment, reading the query, city,
 * sort order and filter selections straight from the fragment's fields. It converts the fragment's
 * server choice into the server and schedule arguments for searchDoctorsFiltered. Then it writes
 * the total page count back to the fragment's list view and fills the fragment's type and title
 * lists from the first response.
 */
package com.talvetor.guahao.search;

import android.content.Context;

import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DoctorListLoader extends AsyncDataLoader {

	final RelativeDoctorFragment fragment;

	DoctorListLoader(RelativeDoctorFragment fragment, Context ctx, List<DoctorBriefEntity> items) {
		super(ctx, items);
		this.fragment = fragment;
	}

	@Override
	public Object loadData()
			throws OperationFailedException, JSONException {
		return loadDoctors();
	}

	public List<DoctorBriefEntity> loadDoctors()
			throws OperationFailedException, JSONException {

		// fragment.server 0 maps to (-1, -1), 1 maps to (-1, 1) and 2 maps to (2, -1); any other
		// value falls back to (-1, -1).
		int server = 2;
		int scheduleFlag = -1;
		if (fragment.server == 0) {
			server = -1;
		} else if (fragment.server == 1) {
			server = -1;
			scheduleFlag = 1;
		} else if (fragment.server != 2) {
			server = -1;
		}

		// Pages are requested one past the list view's current page, 20 items per page.
		int nextPage = fragment.getListView().getCurrentPage() + 1;
		SearchResult<DoctorBriefEntity> webTitleAndTypeResult = fragment.mStub.searchDoctorsFiltered(fragment.query,
				nextPage, 20, fragment.mCity.getAreaId(), fragment.sort, server, scheduleFlag,
				fragment.getFlagBySelected(fragment.filterOrder),
				fragment.getFlagBySelected(fragment.filterConsult),
				fragment.getFlagBySelected(fragment.filterDoctor),
				fragment.getFlagBySelected(fragment.filterHospital),
				1);// 每页显示20条
		
		fragment.getListView().setTotalPageNumber(webTitleAndTypeResult.getTotalPages());
		
		// Types and titles are copied only while the fragment's types list is empty, so later
		// pages do not append duplicates.
		if (fragment.types.size() == 0) {
			fragment.types.addAll(webTitleAndTypeResult.getTypes());
			fragment.titles.addAll(webTitleAndTypeResult.getTitles());
		}

		return webTitleAndTypeResult.getItems();
	}
}
