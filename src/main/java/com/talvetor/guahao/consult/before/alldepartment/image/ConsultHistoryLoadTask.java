/*
 * Loads the next page of pre-consult history for a MyConsultHistoryFragment on a background
 * thread. The server response is written into the fragment's shared beforeConsultListEntity field,
 * the list view's page total is updated from it, and only the page's items are returned.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class ConsultHistoryLoadTask extends AsyncDataLoader {
	final MyConsultHistoryFragment fragment;

	ConsultHistoryLoadTask(MyConsultHistoryFragment fragment,Context context, List list) {
		super(context, list);
		this.fragment= fragment;
	}

	@Override
	public Object loadData() throws OperationFailedException, JSONException {
		return loadHistoryPage();
	}

	@SuppressWarnings("unchecked")
	public List<BeforeConsultHistoryEntity> loadHistoryPage()
			throws OperationFailedException, JSONException {

		// 计算将要加载的页码
		fragment.beforeConsultListEntity = fragment.mStub.listBeforeConsults(
				fragment.listView.getCurrentPage() + 1,
				20,fragment.type);
		// The page total is refreshed from each response, so it follows the server if the history
		// grows between loads.
		fragment.getListView().setTotalPageNumber(fragment.beforeConsultListEntity.getTotalPages());
		return fragment.beforeConsultListEntity.getItems();

	}

}
