/*
 * Loads one page of a patient's case records for the contact case list fragment. It reads the
 * fragment's id, server stub and list view, and writes the server's total page count back to the
 * list view before returning the page's items.
 */
package com.talvetor.guahao.patientcase;

import android.content.Context;

import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;
import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.personal.familycase.FamilyCaseMainActivity;

import java.util.List;

import org.json.JSONException;

class ContactCaseLoader extends AsyncDataLoader {
	final ContactCaseListFragment fragment;

	ContactCaseLoader(ContactCaseListFragment fragment, Context context, List oldItems) {
		super(context, oldItems);
		this.fragment = fragment;
	}

	@Override
	public Object loadData() throws OperationFailedException, JSONException {
		return loadPage();
	}

	public List<DiseaseSituationEntity> loadPage() throws OperationFailedException, JSONException {
		// When the fragment sits in the family case screen, that screen's card is paused before
		// the request.
		if (fragment.getActivity() instanceof FamilyCaseMainActivity) {
			((FamilyCaseMainActivity) fragment.getActivity()).pauseCard();
		}
		/* 数据分页处理 */
		PageResult<DiseaseSituationEntity> result = fragment.mStub.listDossiers(fragment.id, null, null,
				fragment.listView.getCurrentPage() + 1, 10);
		// The request asks for the page after the list's current one, ten items per page; with
		// current page 2 it asks for page 3. The total page count is stored before the items are
		// returned.
		fragment.listView.setTotalPageNumber(result.getTotalPages());
		return result.getItems();
	}

}
