/*
 * Loads one page of a consult's question-and-answer history from the server per call, keeping
 * paging state in the owning fragment. Each call advances the fragment's page number and stores
 * the page count. It also hands the doctor photo to the chat adapter and the total page count to
 * the list view.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.consult.before.expert.image.ConsultChatAdapter;
import com.talvetor.guahao.consult.before.expert.image.ConsultHistoryPage;
import com.talvetor.guahao.consult.before.expert.image.OtherConsultHistory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 分页加载一条全科咨询的问答记录
 */
class BeforeConsultDetailLoader extends AsyncDataLoader<List<OtherConsultHistory>> {

	final BeforeConsultDetailFragment fragment;

	BeforeConsultDetailLoader(BeforeConsultDetailFragment fragment, Context context, List<OtherConsultHistory> items) {
		super(context, items);
		this.fragment = fragment;
	}

	@Override
	public List<OtherConsultHistory> loadData() throws OperationFailedException, JSONException {
		// Once the page after the last is reached, returns an empty list without a request; for
		// example, pageCount 3 and pageNo 4 stops. A pageCount of 0 means nothing is known yet, so
		// that call fetches.
		if (fragment.pageCount != 0 && fragment.pageNo == fragment.pageCount + 1) {
			return new ArrayList<OtherConsultHistory>();
		}
		ConsultHistoryPage page = fragment.mStub.getBeforeConsultDetailList(fragment.consultId, -1L, fragment.pageNo, fragment.pageSize);
		fragment.pageNo++;
		fragment.pageCount = page.getPageCount();
		((ConsultChatAdapter) fragment.getListAdapter()).setPhotoUrl(page.getDoctorPhoto());
		fragment.getListView().setTotalPageNumber(page.getPageCount());
		return page.getHistoryList();
	}
}
