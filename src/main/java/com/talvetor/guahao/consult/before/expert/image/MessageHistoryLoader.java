/*
 * Loads the next page of stored messages for the fragment's consult from local storage.
 * loadNextPage moves the page number forward in the fragment's shared messageListEntity and
 * replaces that entity with the page just read. It then passes the total page count to the list
 * view and returns the page's items.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.Context;

import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessageDao;

import java.util.List;

class MessageHistoryLoader extends AsyncDataLoader {
		final ExpertConsultingListFragment fragment;

		MessageHistoryLoader(ExpertConsultingListFragment fragment,
				Context context, List list) {
				super(context, list);
				this.fragment = fragment;
		}

		@Override
		public Object loadData() {
				return loadNextPage();
		}

		public List<BeforeConsultHistoryMessage> loadNextPage() {
				// A page is read when no total is known yet (0) or the current page is not the
				// last one; e.g. with 3 pages in total and page 3 already loaded, it returns null
				// because nothing is left to load.
				if (fragment.messageListEntity.getTotalPages() == 0
						|| fragment.messageListEntity.getTotalPages() != fragment.messageListEntity
								.getPageNumber()) {
					fragment.messageListEntity
							.setPageNumber(fragment.messageListEntity.getPageNumber() + 1);
					// The query keeps only messages whose session id equals the consult id.
					fragment.messageListEntity = StorageManager.getInstance(
							fragment.getActivity()).getBeforeConsultHistoryPage(
							fragment.messageListEntity.getPageNumber(),
							fragment.messageListEntity.getPageSize(),
							BeforeConsultHistoryMessageDao.Properties._sessionId
									.eq(fragment.consultId));
					fragment.getListView().setTotalPageNumber(
							fragment.messageListEntity.getTotalPages());
					return fragment.messageListEntity.getItems();
				} else {
					return null;
				}
		}
}
