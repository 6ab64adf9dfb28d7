/*
 * Reads the next page of a consult's messages from local storage on each call. It uses the
 * fragment's messageListEntity as paging state and replaces it with the result. The total page
 * count is reported to the list view.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessageDao;

import java.util.List;

/**
 * 从本地分页读取全科咨询的消息
 */
class BeforeConsultMessageLoader extends AsyncDataLoader<List<BeforeConsultHistoryMessage>> {

	final BeforeConsultingListFragment fragment;

	BeforeConsultMessageLoader(BeforeConsultingListFragment fragment, Context context, List<BeforeConsultHistoryMessage> items) {
		super(context, items);
		this.fragment = fragment;
	}

	@Override
	public List<BeforeConsultHistoryMessage> loadData() {
		// Returns null once the current page equals the total. A total of 0 means nothing has been
		// read yet, so reading goes on. For example, total 2 at page 2 returns null, while page 1
		// goes on to read page 2.
		if (fragment.messageListEntity.getTotalPages() != 0
				&& fragment.messageListEntity.getTotalPages() == fragment.messageListEntity.getPageNumber()) {
			return null;
		}
		// The page number is bumped before the query, so a page number of 0 loads page 1.
		fragment.messageListEntity.setPageNumber(fragment.messageListEntity.getPageNumber() + 1);
		// The stored page result replaces messageListEntity, so its page number and total now come
		// from storage.
		fragment.messageListEntity = StorageManager.getInstance(fragment.getActivity()).getBeforeConsultHistoryPage(
				fragment.messageListEntity.getPageNumber(),
				fragment.messageListEntity.getPageSize(),
				BeforeConsultHistoryMessageDao.Properties._sessionId.eq(fragment.consultId));
		fragment.getListView().setTotalPageNumber(fragment.messageListEntity.getTotalPages());
		return fragment.messageListEntity.getItems();
	}
}
