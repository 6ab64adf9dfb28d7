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
		public Object loadInBackground() {
				return loadNextPage();
		}

		public List<BeforeConsultHistoryMessage> loadNextPage() {
				if (fragment.messageListEntity.getTotalPageCount() == 0
						|| fragment.messageListEntity.getTotalPageCount() != fragment.messageListEntity
								.getPageIndex()) {
					fragment.messageListEntity
							.setPageIndex(fragment.messageListEntity.getPageIndex() + 1);
					fragment.messageListEntity = StorageManager.getInstance(
							fragment.getActivity()).getBeforeConsultHistoryPage(
							fragment.messageListEntity.getPageIndex(),
							fragment.messageListEntity.getPageSize(),
							BeforeConsultHistoryMessageDao.Properties._sessionId
									.eq(fragment.consultId));
					fragment.getListView().setTotalPageNumber(
							fragment.messageListEntity.getTotalPageCount());
					return fragment.messageListEntity.getMessages();
				} else {
					return null;
				}
		}
}
