/*
 * Loads one page of a consultation's chat history in the background for the detail fragment. Each
 * fetched page advances the fragment's page number and copies the doctor photo and page count into
 * the fragment, the chat adapter and the list view.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 加载咨询历史记录
 * 
 * 
 */
class ConsultHistoryLoader extends AsyncDataLoader {

	final ExpertConsultDetailFragment fragment;
	
	ConsultHistoryLoader(ExpertConsultDetailFragment fragment, Context context, List objs) {
		super(context, objs);
		this.fragment = fragment;
	}

	public List<OtherConsultHistory> fetchHistoryPage() throws OperationFailedException, JSONException {
		List<OtherConsultHistory> messages;

		// Past the last known page, an empty list is returned without a request; for example,
		// pageCount 3 with pageNo 4 stops. Before the first page pageCount is 0, so that request
		// is made.
		if ((fragment.pageNo == fragment.pageCount + 1) && (fragment.pageCount != 0)) {
			messages = new ArrayList<OtherConsultHistory>();
		} else {
			ConsultHistoryPage page = fragment.mStub.getBeforeConsultDetailList(fragment.consultId, -1L, fragment.pageNo, fragment.pageSize);
			fragment.pageNo++;
			fragment.doctorPhoto = page.getDoctorPhoto();
			fragment.pageCount = page.getPageCount();
			ConsultChatAdapter adapter = (ConsultChatAdapter) fragment.getListAdapter();
			adapter.setPhotoUrl(fragment.doctorPhoto);
			fragment.getListView().setTotalPageNumber(page.getPageCount());
			messages = page.getHistoryList();
		}

		return messages;
	}

	@Override
	public Object loadData() throws OperationFailedException, JSONException {
		return fetchHistoryPage();
	}

}
