/*
 * Background loader for favourite hospitals. Each load asks the server stub for the page after the
 * list view's current one, with 20 as the first argument. It records the total page count on the
 * list view and stores the items on the fragment before returning them.
 */
package com.talvetor.guahao.personal.me;

import android.content.Context;

import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.hospital.home.HospitalEntity;
import com.talvetor.guahao.hospital.wait.ThrowableLoader;

import java.util.List;

import org.json.JSONException;

class HospitalFavLoadTask extends ThrowableLoader<List<HospitalEntity>> {

	final MyHospitalFavFragment fragment;

	HospitalFavLoadTask(MyHospitalFavFragment fragment, Context context,
			List oldData) {
		super(context, oldData);
		this.fragment = fragment;
	}

	@Override
	public List<HospitalEntity> loadData() throws OperationFailedException,
			JSONException {
		return loadHospitalPage();
	}

	public List<HospitalEntity> loadHospitalPage()
			throws OperationFailedException, JSONException {
		// The page argument is the current page plus one, so a list view on page 2 requests page
		// 3.
		PageResult<HospitalEntity> page = this.fragment.mStub.listHospitalFavorites(
				20, this.fragment.getListView()
						.getCurrentPage() + 1);
		this.fragment.getListView().setTotalPageNumber(page.getTotalPages());
		return this.fragment.list = page.getItems();
	}
}
